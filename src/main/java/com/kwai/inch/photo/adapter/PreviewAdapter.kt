/*
 * Pager adapter that shows each record of the result view model's previewRecords as a zoomable
 * GestureImageView. Binding loads the record's file through ImageLoader and adds
 * PreviewRotateTransformation only when orientation is not HORIZONTAL and materialId is set. A tap
 * first calls the listener given to setOnClickListener, then makes the shared
 * ViewsTransitionAnimator exit with animation. Down and up-or-cancel gestures write the event's
 * action into selectedIndex.
 */
package com.kwai.inch.photo.adapter

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.alexvasilkov.gestures.GestureController
import com.alexvasilkov.gestures.commons.RecyclePagerAdapter
import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator
import com.alexvasilkov.gestures.views.GestureImageView
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.kwai.common.util.FileUriUtils
import com.kwai.inch.processor.config.ProcessorOrientation
import com.kwai.inch.result.ResultViewModel
import com.kwai.modules.imageloader.BitmapImageRequest
import com.kwai.modules.imageloader.ImageLoader
import com.drarotro.inch.R
import java.io.File
import java.security.MessageDigest

/**
 * mViewPager may be null, and it is handed to each page's gesture controller when the holder is
 * created.
 */
class PreviewAdapter(
    private val mViewPager: ViewPager?,
    val mResultViewModel: ResultViewModel
) : RecyclePagerAdapter<PreviewAdapter.PreviewHolder>() {
    class PreviewHolder(view: View) : RecyclePagerAdapter.ViewHolder(view) {
        private val image: GestureImageView = view.findViewById(R.id.preview_image)

        fun getImage(): GestureImageView {
            return image
        }
    }

    override fun getCount(): Int {
        return mResultViewModel.previewRecords.size()
    }

    /**
     * Set by the owner; while it is null, taps only reach onClickListener.
     */
    var selectionState: ViewsTransitionAnimator<Int>? = null

    override fun onBindViewHolder(holder: PreviewHolder, position: Int) {
        // The record's url is a local file path, which is turned into a Uri for the loader.
        val record =
            mResultViewModel.previewRecords.getItem(position)
        val uri = FileUriUtils.getUriFromFile(File(record?.url))

        val builder = BitmapImageRequest.BitmapImageRequestBuilder()
        builder.setUri(uri)
        builder.setImageView(holder.getImage())

        // Two of the three branches load without a transform: horizontal orientation, or any other
        // orientation with a null or empty materialId.
        if (mResultViewModel.orientation == ProcessorOrientation.HORIZONTAL) {
            ImageLoader.loadView(holder.getImage(), builder.build())
        } else {
            if (mResultViewModel.materialId.isNullOrEmpty()) {
                ImageLoader.loadView(holder.getImage(), builder.build())
            } else {
                builder.setBitmapTransformation(PreviewRotateTransformation())
                ImageLoader.loadView(holder.getImage(), builder.build())
            }
        }
        // onClickListener is lateinit, so setOnClickListener must be called before any image can
        // be tapped, or the click throws.
        holder.getImage().setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onClickListener.onClick(view)
                selectionState?.let {
                    // Exit is requested only when the animator is not already leaving, so repeated
                    // taps during an exit don't call exit again.
                    if (!it.isLeaving()) {
                        it.exit(true)
                    }
                }
            }
        })

        holder.getImage().controller.setOnStateSourceChangeListener(PreviewStateListener)
        holder.getImage().controller.setOnGesturesListener(object : GestureController.OnGestureListener {
            // Only onDown and this callback have effects; the three tap callbacks return false and
            // long press does nothing.
            override fun onUpOrCancel(event: MotionEvent) {
                mResultViewModel.selectedIndex = event.action
            }

            override fun onSingleTapUp(event: MotionEvent): Boolean {
                return false
            }

            override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                return false
            }

            override fun onDoubleTap(event: MotionEvent): Boolean {
                return false
            }

            override fun onLongPress(event: MotionEvent) {
            }

            override fun onDown(event: MotionEvent) {
                mResultViewModel.selectedIndex = event.action
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup): PreviewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.preview_item_layout,
            parent, false)
        val holder = PreviewHolder(item)
        // Links each page's gesture controller to mViewPager so that drags on an image can also
        // scroll the pager.
        holder.getImage().controller.enableScrollInViewPager(mViewPager)

        return holder
    }

    private lateinit var onClickListener: View.OnClickListener

    fun setOnClickListener(onClickListener: View.OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Throws ClassCastException if holder is not a PreviewHolder.
     */
    fun getPreviewImage(holder: RecyclePagerAdapter.ViewHolder): View = (holder as PreviewHolder).getImage()


    /**
     * Rotates landscape bitmaps 90 degrees clockwise into portrait, so 1920x1080 becomes
     * 1080x1920. Portrait and square bitmaps are returned unchanged.
     */
    inner class PreviewRotateTransformation : BitmapTransformation() {

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        }

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int,
            outHeight: Int): Bitmap {
            if (toTransform.width > toTransform.height) {
                val matrix = Matrix()
                matrix.postRotate(90f)
                // The last argument turns on filtering to smooth the rotated copy, and the source
                // bitmap is not recycled here.
                return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width,
                    toTransform.height,
                    matrix, true)
            } else {
                return toTransform
            }
        }

    }
}
