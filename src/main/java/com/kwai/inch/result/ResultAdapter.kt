/*
 * Shows result photos from a list of AlbumRecord in a RecyclerView grid, sizing each cell from the
 * image file's dimensions and the fragment's orientation. A tap either opens the preview or, in
 * the multi-select mode held by ResultViewModel, toggles the record's selection. Images come first
 * from a small ResultCachePool, then from that pool's evicted bitmaps, and only then from
 * ImageLoader, which may apply a rotating transformation. Every change to the list goes through
 * the add, insert, remove, set and clear methods, which notify RecyclerView and refresh the
 * fragment's title visibility. Selection state lives on each AlbumRecord, and the selected count
 * is mirrored into ResultViewModel.
 */
package com.kwai.inch.result

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.DimenUtils
import com.kwai.common.android.ScreenUtils
import com.kwai.common.util.UriUtils
import com.kwai.inch.InchApplication
import com.kwai.inch.config.SharePreferenceUtils
import com.kwai.inch.db.b.AlbumRecord
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.home.CardPage
import com.kwai.inch.photo.ImportContentGroupFragment
import com.kwai.inch.processor.config.ProcessorOrientation
import com.kwai.inch.report.BusinessReportHelper
import com.kwai.inch.utils.DeviceLevelDetector
import com.kwai.inch.utils.LEVEL
import com.kwai.modules.imageloader.GlideImageRequest
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.log.LogManager
import com.drarotro.inch.R
import java.io.File
import java.security.MessageDigest

class ResultAdapter(
    private val mFragment: ResultFilterListFragment,
    private val mResultViewModel: ResultViewModel,
    private val mFilterViewModel: FilterViewModel
) : RecyclerView.Adapter<ResultAdapter.VH>() {
    /**
     * Backing list shown by the adapter; addItem and insertItems prepend, so index 0 is always the
     * newest record.
     */
    private val items = mutableListOf<AlbumRecord>()
    /**
     * Size computed by the last sizeItemView call, so it belongs to the most recently bound cell
     * rather than to any given item; openPreview only logs it.
     */
    private var itemWidth = 0
    private var itemHeight = 0
    /**
     * Item count at the last full bind. In select mode a holder that already shows the same record
     * is rebound only if the count has changed since then, so inserts and removals still refresh
     * every cell.
     */
    private var lastItemCount = 0
    /**
     * LRU cache of up to five bitmaps keyed by file path; entries it evicts move into its weak
     * map.
     */
    private val mResultCachePool = ResultCachePool(5)

    // Rotates landscape bitmaps by 90 degrees so they are shown upright
    inner class LandscapeRotateTransform(internalPath: String) : BitmapTransformation() {
        // Only bitmaps wider than they are tall get rotated, so portrait input passes through
        // unchanged; bindImage attaches this transform only to rotated records whose file is
        // landscape.
        override fun transform(pool: BitmapPool, inBitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            if (inBitmap.width > inBitmap.height) {
                val createBitmap = TransformationUtils.rotateImage(inBitmap, 90)
                LogManager.tag("ray5").debug("mResultCachePool.put(path, createBitmap)")
                return createBitmap
            }
            return inBitmap
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        }
    }

    /**
     * item records which AlbumRecord the holder last drew, so that onBindViewHolder can skip
     * reloading it in select mode.
     */
    class VH(view: View) : RecyclerView.ViewHolder(view) {
        private val parent: View = view
        val photoView: ImageView = parent.findViewById(R.id.album_item_photo_view)
        val selectView: ImageView = parent.findViewById(R.id.select_iv)
        var item: AlbumRecord? = null
    }

    init {
        // With stable ids, notifyDataSetChanged can hand each record back to the holder that
        // already showed it, which lets the select-mode check in onBindViewHolder skip reloading.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.album_item_layout, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val albumItem = items[position] ?: return
        // A record whose path is null, empty or missing on disk is skipped, so the holder is
        // cleared of whatever it last showed and of its listeners.
        if (albumItem.path.isNullOrEmpty() || !File(albumItem.path).exists()) {
            ImageLoader.clear(holder.photoView.context, holder.photoView)
            holder.photoView.setImageDrawable(null)
            holder.photoView.setOnClickListener(null)
            holder.photoView.setOnLongClickListener(null)
            holder.selectView.visibility = View.GONE
            holder.item = null
            return
        }
        // selectAll and deselectAll rebind through notifyDataSetChanged, so the image reload is
        // skipped when this holder already shows the record and the count is unchanged. For
        // example, the same id with 12 items at both binds leaves the image alone, and only the
        // check mark below is refreshed.
        if (mResultViewModel.isSelectMode) {
            if (holder.item?.id != albumItem.id || itemCount != lastItemCount) {
                LogManager.tag("ray5").debug(" onBindViewHolder path${albumItem.id} ${itemCount != lastItemCount} $position")
                bindImage(albumItem, holder)
                sizeItemView(albumItem, holder)
                holder.item = albumItem
                lastItemCount = itemCount
            } else {
                LogManager.tag("ray5").debug(" onBindViewHolder ===  $position")
            }
        } else {
            LogManager.tag("ray5").debug(" onBindViewHolder 333  path" + albumItem.id + " " + position)
            // Outside select mode, every bind reloads the image and resizes the cell.
            bindImage(albumItem, holder)
            sizeItemView(albumItem, holder)
            holder.item = albumItem
            lastItemCount = itemCount
        }

        // The check mark is refreshed on every bind, even when the image load above was skipped.
        if (mResultViewModel.isSelectMode) {
            holder.selectView.visibility = View.VISIBLE
            if (albumItem.isSelected) {
                holder.selectView.setImageResource(R.drawable.ic_pay_pitch_on)
            } else {
                holder.selectView.setImageResource(R.drawable.bg_album_item_unselect)
            }
        } else {
            holder.selectView.visibility = View.GONE
        }

        // The holder is stored on the photo view under the select_num_tv id, so updateSelection
        // can redraw the check mark directly instead of rebinding the item.
        holder.photoView.setTag(R.id.select_num_tv, holder)
        holder.photoView.setOnClickListener {
            if (mResultViewModel.isSelectMode) {
                updateSelection(it, albumItem, position)
            } else {
                openPreview(position)
            }
        }

        // A long press enters select mode only while the result card page is current. The page is
        // read from ImportContentGroupFragment when that fragment sits two levels above this one,
        // and from FilterViewModel otherwise. Returning false in every other case leaves the event
        // unconsumed.
        holder.photoView.setOnLongClickListener {
            val fragment = mFragment.parentFragment?.parentFragment
            if (fragment is ImportContentGroupFragment) {
                if (fragment.getCurrentCardPage() != CardPage.RESULT) {
                    return@setOnLongClickListener false
                }
            } else {
                if (mFilterViewModel.currentCardPage != CardPage.RESULT) {
                    return@setOnLongClickListener false
                }
            }

            LogManager.tag("ray5")
                .debug("photoView.setOnLongClickListener " + mResultViewModel.isSelectMode)
            if (mResultViewModel.isSelectMode) {
                return@setOnLongClickListener false
            }
            mResultViewModel.enterSelectMode()
            true
        }
    }

    /**
     * Ids come from AlbumRecord.hashCode; a position outside the list yields NO_ID instead of
     * throwing.
     */
    override fun getItemId(position: Int): Long {
        return if (position >= 0 && position < items.size) {
            items[position].hashCode().toLong()
        } else {
            RecyclerView.NO_ID
        }
    }

    /**
     * Prepends one record; a null item is ignored and nothing is notified. A notify of false, a
     * device ranked LOW or below, or high quality turned on (by preference or by the filter model)
     * with total RAM at or under the fixed threshold all lead to a full refresh. Otherwise the
     * insert at 0 is followed by a change over the whole range, so every cell is rebound with its
     * shifted position.
     */
    fun addItem(item: AlbumRecord?, notify: Boolean = true) {
        item?.let {
            items.add(0, it)
            mFragment.setTitleVisibility(itemCount)
            if (notify) {
                val recyclerViewModel = DeviceLevelDetector.getRecyclerViewModel(
                    InchApplication.getApp().applicationContext
                )
                if (recyclerViewModel.value <= LEVEL.LOW.value) {
                    notifyDataSetChanged()
                    return
                }

                if ((SharePreferenceUtils.isHighQualityEnabled() || mFilterViewModel.isHighQualityMode()) &&
                    DeviceLevelDetector.getDeviceRamTotal(
                        InchApplication.getApp().applicationContext
                    ) <= 4294967296L
                ) {
                    notifyDataSetChanged()
                } else {
                    notifyItemInserted(0)
                    if (items.isNotEmpty()) {
                        notifyItemRangeChanged(0, itemCount)
                    }
                }
            } else {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Prepends the batch in its given order, so the first element of the list becomes position 0.
     * A null list adds nothing but still refreshes the title and the list.
     */
    fun insertItems(items: List<AlbumRecord>?) {
        items?.let {
            this.items.addAll(0, it)
        }
        mFragment.setTitleVisibility(itemCount)
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        mFragment.setTitleVisibility(itemCount)
        notifyDataSetChanged()
    }

    /**
     * Out-of-range positions are ignored. The parent fragment must be a ResultFragment, or the
     * cast throws.
     */
    fun removeItem(position: Int) {
        if (position in 0 until items.size) {
            val fragment = mFragment.parentFragment as ResultFragment
            val previewFragment: ResultPreviewFragment? = fragment.getPreviewFragment()
            val previewAbility: com.alexvasilkov.gestures.g.c<Int>? = previewFragment?.getTransitionAnimator()
            items.removeAt(position)
            // When the transition animator's z() is true, only the removed slot and the slots
            // after it are notified. For example, removing position 2 of 6 leaves 5 items and
            // changes positions 2 to 4. Removing the last item skips the range change, because the
            // position then equals itemCount.
            if (previewAbility?.z()!!) {
                notifyItemRemoved(position)
                if (position != itemCount) {
                    notifyItemRangeChanged(position, itemCount - position)
                }
                LogManager.tag("ray5")
                    .debug(" deleteAlbumRecord `notifyItemRangeChanged` $position ${itemCount}")
            } else {
                notifyDataSetChanged()
                LogManager.tag("ray5").debug(" deleteAlbumRecord `notifyDataSetChanged` $position ${itemCount}")
            }
            mFragment.setTitleVisibility(itemCount)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Flags every record and rebinds all cells so that the check marks are redrawn; deselectAll
     * mirrors this.
     */
    fun selectAll() {
        for (i in 0 until items.size) {
            items[i].isSelected = true
        }
        notifyDataSetChanged()
    }

    fun deselectAll() {
        for (i in 0 until items.size) {
            items[i].isSelected = false
        }
        notifyDataSetChanged()
    }

    /**
     * The count is adjusted before the flag is flipped, so it moves one step toward the new state:
     * a selected record decrements it and an unselected one increments it. If the tapped view
     * carries its holder tag, only that check mark is redrawn; otherwise the item is rebound.
     * All-selected is posted true only when the count equals the list size, for example 7 of 7.
     */
    private fun updateSelection(view: View?, albumItem: AlbumRecord, position: Int) {
        if (albumItem.isSelected) {
            mResultViewModel.selectedCount = mResultViewModel.selectedCount - 1
        } else mResultViewModel.selectedCount = mResultViewModel.selectedCount + 1
        albumItem.isSelected = !albumItem.isSelected
        val holderTag = view?.getTag(R.id.select_num_tv)
        if (holderTag !is VH) {
            notifyItemChanged(position)
        } else {
            if (albumItem.isSelected) {
                holderTag.selectView.setImageResource(R.drawable.ic_pay_pitch_on)
            } else {
                holderTag.selectView.setImageResource(R.drawable.bg_album_item_unselect)
            }
        }

        mResultViewModel.postSelectedCount(mResultViewModel.selectedCount)
        if (mResultViewModel.selectedCount == items.size) {
            mResultViewModel.postAllSelected(true)
        } else mResultViewModel.postAllSelected(false)
    }

    /**
     * The lookup order is the LRU entry for the path, then a still-valid evicted bitmap (which is
     * put back into the LRU), and only then an ImageLoader request. The rotation transform is
     * added only for records flagged as rotated whose raw file is wider than it is tall.
     */
    private fun bindImage(record: AlbumRecord, holder: VH) {
        val file = File(record.path)
        val uri = UriUtils.fromFile(file)
        val imageRequestBuilder = GlideImageRequest.Builder()
        imageRequestBuilder.setUri(uri)
        imageRequestBuilder.setImageView(holder.photoView)
        if (record.isRotated) {
            val rawSize = BitmapUtils.decodeSize(record.path!!)
            if (rawSize.width > rawSize.height) {
                imageRequestBuilder.setTransformation(LandscapeRotateTransform(record.path!!))
            }
        }

        var bitmap = mResultCachePool.get(record.path!!)
        if (!BitmapUtils.isValid(bitmap)) {
            bitmap = mResultCachePool.getWeakBitmap(record.path!!)
            if (!BitmapUtils.isValid(bitmap)) {
                ImageLoader.loadImage(holder.photoView, imageRequestBuilder.build())
            } else {
                mResultCachePool.put(record.path!!, bitmap!!)
                holder.photoView.setImageBitmap(bitmap)
            }
        } else {
            holder.photoView.setImageBitmap(bitmap!!)
        }
    }

    /**
     * Marks the view model as previewing with the current count and reports the preview page with
     * the selected filter. It then passes the whole list and the position to the parent
     * ResultFragment. Out-of-range positions do nothing.
     */
    private fun openPreview(position: Int) {
        if (position in 0 until items.size) {
            mResultViewModel.isPreviewing = true
            mResultViewModel.previewCount = itemCount
            val albumItem = items[position]
            LogManager.tag("ray5").debug(
                "photoView.setOnClickListener " +
                        "p $position ${albumItem.id}" +
                        " w = $itemWidth h = $itemHeight "
            )
            BusinessReportHelper.getInstance()
                .reportPage("PHOTO_PREVIEW", mFilterViewModel.selectedFilter.value)

            (mFragment.parentFragment as ResultFragment).showPreview(items, position)
        }
    }

    /**
     * HORIZONTAL uses one column as wide as the screen minus two 13dp margins. Any other
     * orientation uses half of the screen width minus three 9dp gaps. For example, a 1080px screen
     * where 9dp is 27px gives (1080 - 81) / 2 = 499px.
     */
    private fun sizeItemView(albumItem: AlbumRecord, holder: VH) {
        val columnWidth: Int = when (mFragment.getOrientation()) {
            ProcessorOrientation.HORIZONTAL -> {
                val divider = DimenUtils.dp2px(13f)
                ScreenUtils.getScreenWidth() - 2 * divider
            }
            else -> {
                val divider = DimenUtils.dp2px(9f)
                (ScreenUtils.getScreenWidth() - 3 * divider) / 2
            }
        }
        itemWidth = columnWidth

        val rawSize = BitmapUtils.decodeSize(albumItem.path!!)
        // Rotated landscape images are displayed with width and height swapped
        val height = if (albumItem.isRotated) {
            if (rawSize.width > rawSize.height) {
                itemWidth / (rawSize.height.toFloat() / rawSize.width)
            } else {
                itemWidth / (rawSize.width.toFloat() / rawSize.height)
            }
        } else {
            itemWidth / (rawSize.width.toFloat() / rawSize.height)
        }
        itemHeight = height.toInt()

        val lp = holder.photoView.layoutParams
        lp.width = itemWidth
        lp.height = itemHeight
        // FIT_XY stretches the bitmap to exactly this computed box.
        holder.photoView.scaleType = ImageView.ScaleType.FIT_XY
        holder.photoView.layoutParams = lp
    }

    /**
     * The holder must come from this adapter; any other holder type makes the cast throw.
     */
    fun getPhotoView(holder: RecyclerView.ViewHolder): View {
        val vh = holder as VH
        return vh.photoView
    }

    /**
     * Replaces the contents; a null list leaves the adapter empty.
     */
    fun setItems(items: List<AlbumRecord>?) {
        this.items.clear()
        items?.let {
            this.items.addAll(it)
        }
        notifyDataSetChanged()
        mFragment.setTitleVisibility(itemCount)
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it trigger no
     * notifications.
     */
    fun getItems(): MutableList<AlbumRecord> {
        return items
    }

    /**
     * Walks from the end so that removeAt does not shift the indexes still to be visited. The
     * returned list is therefore in reverse display order: selected positions 1 and 4 come back as
     * the records at 4, then 1.
     */
    fun removeSelectedItems(): List<AlbumRecord> {
        val deletedItems = mutableListOf<AlbumRecord>()
        for (i in (items.size - 1) downTo 0) {
            if (items[i].isSelected) {
                deletedItems.add(items[i])
                items.removeAt(i)
            }
        }
        notifyDataSetChanged()
        mFragment.setTitleVisibility(itemCount)
        return deletedItems
    }
}
