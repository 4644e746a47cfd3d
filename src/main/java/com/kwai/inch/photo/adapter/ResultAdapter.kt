/*
 * Grid adapter over the result view model's resultRecords that sizes and loads each result image
 * and opens the preview on tap. Binding picks a cell width from the orientation, derives the
 * height from the image file's size, and adds ResultRotateTransformation when orientation is not
 * HORIZONTAL and materialId is set. Cell size lives in adapter fields shared by all cells, so
 * every bind overwrites it. A tap marks filterSelected, moves the view model to that position,
 * reports a PHOTO_PREVIEW page view and drives the transition into the tapped item.
 */
package com.kwai.inch.photo.adapter

import android.graphics.Bitmap
import android.graphics.Matrix
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.DensityUtils
import com.kwai.common.android.ScreenUtils
import com.kwai.common.util.FileUriUtils
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.processor.config.ProcessorOrientation
import com.kwai.inch.report.BusinessReportHelper
import com.kwai.inch.result.ResultFragment
import com.kwai.inch.result.ResultViewModel
import com.kwai.modules.imageloader.BitmapImageRequest
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.log.AppLogger
import com.drarotro.inch.R
import java.io.File
import java.security.MessageDigest

class ResultAdapter(
    resultFragment: ResultFragment,
    private val mResultViewModel: ResultViewModel,
    private val mFilterViewModel: FilterViewModel
) : RecyclerView.Adapter<ResultAdapter.VH>() {
    /**
     * Set by the owner; while it is null, taps still update the view model and report the view,
     * but no transition runs.
     */
    var selectionState: ViewsTransitionAnimator<Int>? = null

    class VH(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val photoView: ImageView = rootView.findViewById(R.id.album_item_photo_view)

        fun getPhotoView(): ImageView {
            return photoView
        }

    }

    /**
     * Width and height of the most recently bound cell; the click log reads whatever the last bind
     * left here.
     */
    private var itemWidth = 0
    private var itemHeight = 0


    /**
     * The height keeps the cell's displayed aspect, and rotated images swap width and height. With
     * itemWidth 500 and a 4000x3000 image, this gives 500 / 0.75 = 666 when cropped to width and
     * 500 / 1.333 = 375 otherwise. An empty path leaves the previous height in place.
     */
    private fun updateItemHeight(path: String) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        val size = BitmapUtils.getImageSize(path)
        itemHeight = if (shouldCropToWidth(size.width, size.height)) {
            (itemWidth.toFloat() / (size.height.toFloat() / size.width)).toInt()
        } else {
            (itemWidth.toFloat() / (size.width.toFloat() / size.height)).toInt()
        }
    }

    override fun getItemCount(): Int {
        return mResultViewModel.resultRecords.size()
    }

    fun getPhotoView(holder: RecyclerView.ViewHolder): View = (holder as ResultAdapter.VH).getPhotoView()

    /**
     * True only for landscape images (width greater than height) when orientation is not
     * HORIZONTAL and materialId is set. This is exactly the case in which
     * ResultRotateTransformation turns them upright.
     */
    fun shouldCropToWidth(width: Int, height: Int): Boolean {
        return when {
            mResultViewModel.orientation != ProcessorOrientation.HORIZONTAL &&
                !mResultViewModel.materialId.isNullOrEmpty() &&
                width > height -> true
            else -> false
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val selectedItem =
            mResultViewModel.resultRecords.getItem(position)
        // Records with no url or a missing file clear the cell of what it last showed and of its
        // click listener, and return.
        if (selectedItem == null || selectedItem.url.isNullOrEmpty() || !File(selectedItem.url).exists()) {
            ImageLoader.clear(holder.getPhotoView().context, holder.getPhotoView())
            holder.getPhotoView().setImageDrawable(null)
            holder.getPhotoView().setOnClickListener(null)
            return
        }

        // Null and non-horizontal orientations use two columns with three 9dp gaps, while
        // horizontal uses one column with 13dp margins on each side. At 1080px width and density
        // 3, this gives (1080 - 81) / 2 = 499 or 1080 - 78 = 1002.
        val width = when (mResultViewModel.orientation) {
            null -> (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(9f) * 3) / 2
            ProcessorOrientation.HORIZONTAL ->
                ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(13f) * 2
            else -> ((ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(9f) * 3) / 2)
        }

        itemWidth = width

        // The height must be computed after itemWidth is set, because it is derived from
        // itemWidth.
        selectedItem.url?.let { updateItemHeight(it) }
        val params = holder.getPhotoView().layoutParams
        params.width = itemWidth
        params.height = itemHeight
        holder.getPhotoView().layoutParams = params

        val uri = FileUriUtils.getUriFromFile(File(selectedItem.url))

        val builder = BitmapImageRequest.BitmapImageRequestBuilder()
        builder.setUri(uri)
        builder.setImageView(holder.getPhotoView())

        if (mResultViewModel.orientation == ProcessorOrientation.HORIZONTAL) {
            ImageLoader.loadView(holder.getPhotoView(), builder.build())
        } else {
            if (mResultViewModel.materialId.isNullOrEmpty()) {
                ImageLoader.loadView(holder.getPhotoView(), builder.build())
            } else {
                builder.setBitmapTransformation(ResultRotateTransformation())
                ImageLoader.loadView(holder.getPhotoView(), builder.build())
            }
        }

        // position is captured at bind time, so the listener uses the index this cell was bound
        // with.
        holder.getPhotoView().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mResultViewModel.filterSelected = true
                mResultViewModel.onPositionChanged(position)
                AppLogger.tag("ray4").log("photoView.setOnClickListener p $position " +
                    " w = $itemWidth h = $itemHeight ")
                BusinessReportHelper.getInstance().reportPageView("PHOTO_PREVIEW", mFilterViewModel.selectedFilterLiveData.value)
                // First exits without animation if the animator is not already leaving, then
                // enters the tapped position with animation, but only once the animator reports it
                // is leaving.
                selectionState?.let {
                    if (!it.isLeaving()) {
                        it.exit(false)
                    }
                    if (it.isLeaving()) {
                        it.enter(position, true)
                    }
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.album_item_layout,
            parent, false)
        return VH(item)
    }

    /**
     * Applies the same rotation as PreviewAdapter's transformation: landscape bitmaps turn 90
     * degrees clockwise and others pass through, so the grid and the pager show the same
     * orientation.
     */
    inner class ResultRotateTransformation : BitmapTransformation() {

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        }

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int,
            outHeight: Int): Bitmap {
            if (toTransform.width > toTransform.height) {
                val matrix = Matrix()
                matrix.postRotate(90f)
                return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width,
                    toTransform.height,
                    matrix, true)
            } else {
                return toTransform
            }
        }

    }

}
