/*
 * Binds one album grid cell and handles its selection. All cells share view models resolved from
 * the hosting activity: ImportPreviewViewModel keeps the chosen position, the last click time and
 * the canSubmit flag. onInterceptUserEvent adds two listeners to coverImage, so bindView must
 * already have set it. The attach listener auto-selects the first item when nothing is selected.
 * The click listener either replaces the single selection or toggles items in a list capped at 9.
 * onBindViewHolder then draws the selection order number and the "full" mask from the view model's
 * selected list.
 */
package com.kwai.inch.photo.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.kwai.inch.photo.ImportPreviewViewModel
import com.kwai.inch.photo.ImportViewModel
import com.kwai.inch.utils.FontLoader
import com.kwai.modules.log.AppLogger
import com.kwai.moved.ks_page.recycler.KsAlbumBaseRecyclerAdapter
import com.drarotro.inch.R
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.context.KoinContextHandler

class InchAlbumAssetItemViewBinder(fragment: Fragment, viewType: Int) :
    AbsAlbumAssetItemViewBinder(fragment, viewType) {

    /**
     * Resolved lazily through Koin with the activity as owner, so every cell binder in that
     * activity gets the same instance and sees the same position and timestamp.
     */
    private val importPreviewViewModel: ImportPreviewViewModel by lazy {
        KoinContextHandler.get().getViewModel(
            fragment.requireActivity(),
            ImportPreviewViewModel::class,
            null,
            null
        )
    }

    /**
     * Only its isAutoPlay flag is read, as a gate that stops click handling when false.
     */
    private val importViewModel: ImportViewModel by lazy {
        KoinContextHandler.get().getViewModel(
            fragment.requireActivity(),
            ImportViewModel::class,
            null,
            null
        )
    }

    private var selectNumTv: TextView? = null
    private var noneSelectMask: View? = null
    /**
     * Ensures this binder registers at most one currentAlbum observer, however many times the cell
     * is reattached.
     */
    private var albumObserverAdded = false

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.inch_list_item_album_img_video, container, false)
    }

    override fun onInterceptUserEvent(viewModel: AlbumAssetViewModel?): Boolean {
        if (viewModel !is AlbumAssetViewModel) {
            return false
        }
        // Runs on every attach, so the first-item default check repeats when the cell scrolls back
        // into view.
        coverImage?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                // Does nothing if a selection already exists or the preview cannot submit.
                if (viewModel.getSelectedItems() != null && viewModel.getSelectedItems()!!.isNotEmpty()) return
                if (!importPreviewViewModel.canSubmit) return
                // Only the cell at adapter position 0 performs the default selection.
                if (viewHolder!!.adapterPosition == 0) {
                    //首次加载默认选中
                    if (!albumObserverAdded) {
                        albumObserverAdded = true
                        // Observes with the fragment as lifecycle owner. On each album change it
                        // clears all selections while canSubmit holds, so the next attach of
                        // position 0 can select again.
                        viewModel.currentAlbum.observe(fragment, { album ->
                            if (!importPreviewViewModel.canSubmit) return@observe
                            viewModel.getSelectedItems()?.forEach {
                                viewModel.deselectMedia(it)
                            }
                        })//监听相册切换
                    }

                    // The filtered list is indexed by the adapter position, so list order must
                    // match the grid order.
                    viewModel.filterMediaByTypeList(1)?.let {
                        val media = it[viewHolder!!.adapterPosition]
                        media?.let { qMedia ->
                            importPreviewViewModel.position = viewHolder!!.adapterPosition
                            AppLogger.withTag("ray5").debug("首次打开 item 位置 ${viewHolder!!.adapterPosition} ${qMedia.path}")
                            viewModel.selectMedia(qMedia)
                            importPreviewViewModel.postImagePath(qMedia)
                        }

                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View?) {

            }
        })
        coverImage?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The debounce timestamp is shared by all cells. For example, a click at 1000 ms
                // stores 1000, and a click on any cell at 1150 ms is dropped because 150 ≤ 200.
                val currentTimeMillis = System.currentTimeMillis()
                if ((currentTimeMillis - importPreviewViewModel.timestamp) <= 200) {
                    //防抖
                    return
                }
                importPreviewViewModel.timestamp = currentTimeMillis
                // A negative adapter position means the holder is not bound to an item, so there
                // is nothing to index.
                if (viewHolder!!.adapterPosition < 0) return
                if (!importViewModel.isAutoPlay) {
                    return
                }
                val medias = viewModel.filterMediaByTypeList(1)
                if (medias.isNullOrEmpty()) {
                    return
                }
                // When isSelectAllAllowed() is true, a click replaces the selection: it deselects
                // everything and selects the clicked item.
                if (viewModel.isSelectAllAllowed()) {
                    // Re-clicking the recorded position returns before the selection is cleared.
                    if (importPreviewViewModel.position == viewHolder!!.adapterPosition) {
                        //点击的是已选择的 不重复操作
                        return
                    }
                    //取消旧的选择
                    importPreviewViewModel.position = viewHolder!!.adapterPosition
                    viewModel.getSelectedItems()?.forEach {
                        viewModel.deselectMedia(it)
                    }
                    val clickQMedia = medias[viewHolder!!.adapterPosition]
                    clickQMedia?.let {
                        AppLogger.withTag("ray5").debug("点击相册item 位置 ${viewHolder!!.adapterPosition}  ${clickQMedia?.path}")
                        viewModel.selectMedia(clickQMedia)
                        importPreviewViewModel.postImagePath(clickQMedia)
                    }

                } else {
                    // Otherwise the click toggles the item in a multi-selection.
                    val clickQMedia = medias[viewHolder!!.adapterPosition]
                    val selectedItems = viewModel.getSelectedItems()
                    if (clickQMedia == null || selectedItems == null) {
                        return
                    }
                    var isSelectAlready = false

                    for (i in 0 until selectedItems.size) {
                        if (clickQMedia == selectedItems[i]) {
                            //当前点击的已经被选中了，是否是第一张图片
                            isSelectAlready = true
                            // The last remaining selected item stays selected, so the selection
                            // never becomes empty through a click.
                            if (selectedItems.size != 1) {
                                // At the 9-item cap, setSelectAllEnabled(false) is called before
                                // deselecting.
                                if (viewModel.getSelectedItems()!!.size == 9) {
                                    viewModel.setSelectAllEnabled(false)
                                }
                                viewModel.deselectMedia(selectedItems[i])
                                importPreviewViewModel.postImagePath(clickQMedia)
                            }
                            break
                        }
                    }
                    if (!isSelectAlready) {
                        // A new item is refused once 9 are already selected.
                        if (selectedItems.size == 9) {
                            return
                        }
                        viewModel.selectMedia(clickQMedia)
                        importPreviewViewModel.postImagePath(clickQMedia)
                        // Reaching exactly 9 posts true on statusData and calls
                        // setSelectAllEnabled(false).
                        if (viewModel.getSelectedItems()!!.size == 9) {
                            importPreviewViewModel.statusData.postValue(true)
                            viewModel.setSelectAllEnabled(false)
                        }
                    }
                    AppLogger.withTag("ray5")
                        .debug("点击相册item 位置 ${viewHolder!!.adapterPosition}  ${clickQMedia?.path}")
                }
            }

        })
        // Applies the typeface to the selection number badge if it loads; if it returns null, the
        // default font stays.
        FontLoader.loadTypeface(fragment.requireContext(), R.string.font_bebasneue_bold)
            ?.let { typeface ->
                selectNumTv?.typeface = typeface
            }

        return true
    }

    override fun <T, VH : RecyclerView.ViewHolder?> onBindViewHolder(
        adapter: KsAlbumBaseRecyclerAdapter<T?, VH?>,
        position: Int,
        payloads: List<Any?>,
        viewModel: ViewModel?
    ) {
        if (viewModel !is AlbumAssetViewModel) {
            return
        }
        // In replace-selection mode, neither the number badge nor the mask is shown.
        if (viewModel.isSelectAllAllowed()) {
            selectNumTv?.visibility = View.GONE
            noneSelectMask?.visibility = View.GONE
        } else {
            selectNumTv?.visibility = View.VISIBLE
            val medias = viewModel.filterMediaByTypeList(1)
            // Out-of-range or empty lists give null, and null matches no selected item, so the
            // cell draws as unselected.
            val clickQMedia = if (medias.isNullOrEmpty() || position < 0 || position >= medias.size)
                null else medias[position]
            var selectAlready = false
            // The badge shows the 1-based place in selection order; for example, the item at index
            // 2 of the selected list shows "3".
            viewModel.getSelectedItems()?.let { selectedItems ->
                for (i in 0 until selectedItems.size) {
                    if (clickQMedia == selectedItems[i]) {
                        //当前点击的已经被选中了，是否是第一张图片
                        selectNumTv?.text = (i + 1).toString()
                        selectAlready = true
                        break
                    }
                }
                if (selectAlready) {
                    selectNumTv?.setBackgroundResource(R.drawable.bg_album_item_select)
                    noneSelectMask?.visibility = View.GONE
                } else {
                    selectNumTv?.text = ""
                    selectNumTv?.setBackgroundResource(R.drawable.bg_album_item_unselect)
                    // Unselected cells are masked only while 9 items are selected, which matches
                    // the cap enforced in the click handler.
                    if (selectedItems.size == 9) {
                        noneSelectMask?.visibility = View.VISIBLE
                    } else {
                        noneSelectMask?.visibility = View.GONE
                    }
                }
            }

        }
    }

    /**
     * Looks up the cell views by id, including the badge and mask this class adds.
     */
    override fun bindView(rootView: View) {
        itemView = rootView.findViewById(R.id.unable_select_mask)
        coverImage = rootView.findViewById(R.id.media_preview)
        durationView = rootView.findViewById(R.id.media_duration)
        checkView = rootView.findViewById(R.id.selected_mask)
        noneSelectMask = rootView.findViewById(R.id.none_select_mask)
        selectNumTv = rootView.findViewById(R.id.select_num_tv)
    }

    /**
     * Releases the cell's view references when the binder is destroyed.
     */
    override fun onDestroy() {
        itemView = null
        coverImage = null
        durationView = null
        adjustableTextView = null
        checkView = null
        adjustableTextView = null
    }
}
