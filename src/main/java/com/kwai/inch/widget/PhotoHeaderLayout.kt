/*
 * Builds a fixed-height photo header that stacks a zoomable subsampling image view under a frame
 * ImageView. bindBorderInfo stores the border config and calls layoutPhoto. layoutPhoto fits the
 * frame bitmap inside the header with vertical padding. It then sizes and places the photo view
 * inside the frame, using the border's size and position fractions. setPhotoView runs after that
 * layout: it reads the photo view's current layout params to set the image's minimum and maximum
 * zoom, so calling it before a layout leaves the 300x300 placeholder in charge.
 */
package com.kwai.inch.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP
import com.kwai.common.android.DensityUtils
import com.kwai.common.android.ScreenUtils
import com.kwai.inch.processor.BorderInput
import com.kwai.inch.processor.DefaultProcessor
import com.kwai.inch.processor.Processor
import com.kwai.inch.processor.config.BorderProcessConfig
import com.kwai.inch.widget.subscale.ImageSource
import com.kwai.inch.widget.subscale.SubsamplingScaleImageView
import com.kwai.modules.log.AppLogger

class PhotoHeaderLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    lateinit var mPhotoFrame: ImageView
    lateinit var mPhotoView: SubsamplingScaleImageView
    var mPhotoFrameW: Int = 0
    var mPhotoFrameH: Int = 0
    /**
     * Fixed at 36% of the screen height, and onMeasure forces this height; for example, a 2000px
     * screen gives 720.
     */
    private val headerHeight = (ScreenUtils.getScreenHeight() * 0.36f).toInt()
    private val edgePadding = DensityUtils.dp(16f)
    /**
     * Set by bindBorderInfo; while null, showPhoto does nothing and layoutPhoto shows the frame
     * bitmap alone.
     */
    var mBorder: BorderProcessConfig? = null

    init {
        initViews()
    }


    private fun initViews() {
        mPhotoFrameH = headerHeight
        AppLogger.tag("ray3").log("kusn $mPhotoFrameH ")
        mPhotoFrame = ImageView(getContext()).apply {
            layoutParams =
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        mPhotoView = SubsamplingScaleImageView(context).apply {
            // Placeholder size, used until layoutPhoto or setPhotoView assigns real layout params.
            layoutParams = LayoutParams(300, 300)
            maxScale = 2f
            setMinimumScaleType(SCALE_TYPE_CENTER_CROP)
        }
        // The photo view is added first so the frame image draws on top of it.
        addView(mPhotoView)
        addView(mPhotoFrame)
    }

    /**
     * The frame height is the header height minus top and bottom padding, and the width follows
     * the bitmap's aspect ratio. If that is wider than the screen, the frame is fitted to the
     * screen width and centred vertically. Example: header 720, padding 48, bitmap 1000x500 gives
     * H=624 and W=1248; on a 1080 screen that becomes W=1080, H=540, top=(720-540)/2=90.
     */
    private fun layoutPhoto(bitmap: Bitmap?, mHasBgCutout: Boolean) {
        // INVISIBLE keeps the frame's space in the layout; the photo view is left as it was.
        if (bitmap == null) {
            mPhotoFrame.setImageBitmap(null)
            mPhotoFrame?.visibility = View.INVISIBLE
            return
        }
        mPhotoFrame?.visibility = View.VISIBLE
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = headerHeight
        mPhotoFrameH = screenHeight - edgePadding * 2
        //采用比例，根据高获取宽，比较宽和屏幕宽度，如果大于，按宽调整
        val aspectRatio = bitmap.width.toFloat() / bitmap.height
        mPhotoFrameW = (mPhotoFrameH * aspectRatio).toInt()
        var topOffset = edgePadding
        if (mPhotoFrameW > screenWidth) {
            mPhotoFrameW = screenWidth
            mPhotoFrameH = (mPhotoFrameW / aspectRatio).toInt()
            topOffset = (screenHeight - mPhotoFrameH) / 2
        }

        val photoFrameLayoutParams = FrameLayout.LayoutParams(mPhotoFrameW, mPhotoFrameH).apply {
            // Centred against the screen width rather than this view's measured width.
            leftMargin = (screenWidth - mPhotoFrameW) / 2
            topMargin = topOffset
        }
        mPhotoFrame?.layoutParams = photoFrameLayoutParams
        val border = mBorder
        val mBorderSize = border?.size
        val mTranslation = border?.position
        // Without a full border (size and position), only the frame is shown, and the photo view
        // keeps its previous params.
        if (border == null || mBorderSize == null || mTranslation == null) {
            mPhotoFrame?.setImageBitmap(bitmap)
            return
        }
        // The size fractions scale the frame dimensions, and with a background cutout the axes are
        // swapped. Example: frame 1080x540, size width 0.5 and height 0.8, no cutout gives
        // 540x432; with a cutout it gives 864x270.
        val layoutParams = if (mHasBgCutout) {
            val w = (photoFrameLayoutParams.width * mBorderSize.height).toInt()
            val h = (photoFrameLayoutParams.height * mBorderSize.width).toInt()
            FrameLayout.LayoutParams(w, h)
        } else {
            val w = (photoFrameLayoutParams.width * mBorderSize.width).toInt()
            val h = (photoFrameLayoutParams.height * mBorderSize.height).toInt()
            FrameLayout.LayoutParams(w, h)
        }
        AppLogger.tag("ray3").log("w ${layoutParams.width}  h ${layoutParams.height}")
        // The position is swapped the same way and is measured in fractions of the frame, offset
        // from the frame's own margins; for example, x=0.1 on a 1080-wide frame at left 0 gives
        // left 108.
        val x = if (mHasBgCutout) mTranslation.y else mTranslation.x
        val y = if (mHasBgCutout) mTranslation.x else mTranslation.y
        layoutParams.leftMargin =
            (photoFrameLayoutParams.leftMargin + (x * mPhotoFrameW)).toInt()
        layoutParams.topMargin = photoFrameLayoutParams.topMargin + (mPhotoFrameH * y).toInt()
        mPhotoView?.layoutParams = layoutParams;
        mPhotoFrame?.setImageBitmap(bitmap)
    }

    /**
     * It returns before layout when there is no border, so unlike bindBorderInfo it can never
     * clear or hide the frame.
     */
    public fun showPhoto(bitmap: Bitmap?, mHasBgCutout: Boolean) {
        if (bitmap == null || mBorder == null) return
        layoutPhoto(bitmap, mHasBgCutout)
    }

    /**
     * A BorderInput replaces the border and lays out its bitmap, and a DefaultProcessor clears the
     * border and hides the frame. Any other Processor leaves every field unchanged.
     */
    fun bindBorderInfo(iBorderInfo: Processor, mHasBgCutout: Boolean) {
        if (iBorderInfo is BorderInput) {
            mBorder = iBorderInfo.borderConfig
            layoutPhoto(iBorderInfo.borderBitmap, mHasBgCutout)
        } else if (iBorderInfo is DefaultProcessor) {
            mBorder = null
            layoutPhoto(null, mHasBgCutout)
        }
    }

    /**
     * Children are measured normally first, then the height is overridden with headerHeight
     * whatever the parent's spec asked for.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            measuredWidth, headerHeight
        )
    }

    /**
     * When there is no border image, the photo view is centred at full header height with a 4:3 or
     * 3:4 box chosen by the bitmap's orientation. Otherwise it keeps the params from layoutPhoto.
     */
    fun setPhotoView(bitmap: Bitmap) {
        if (mBorder?.image.isNullOrEmpty()) {
            mPhotoFrameH = headerHeight

            val layoutParamsRoot =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParamsRoot.gravity = Gravity.CENTER
            val aspectRatio = if (bitmap.width > bitmap.height) 4f / 3f else 3f / 4f
            layoutParamsRoot.width = (mPhotoFrameH * aspectRatio).toInt()
            layoutParamsRoot.height = mPhotoFrameH
            mPhotoView?.layoutParams = layoutParamsRoot
        }

        // sw and sh are the per-axis ratios of view size to bitmap size, taken from the layout
        // params just assigned.
        val sw = if (mPhotoView?.layoutParams?.width != null) mPhotoView?.layoutParams?.width!!.toFloat() / bitmap.width else null
        val sh = if (mPhotoView?.layoutParams?.height != null) mPhotoView?.layoutParams?.height!!.toFloat() / bitmap.height else null

        // Allows zoom up to twice the width-fit scale when the view is wider than the bitmap; for
        // example, a 540 view and a 270 bitmap give sw=2 and maxScale=4.
        if (sw!! > 1) {
            mPhotoView?.maxScale = sw * 2
        } else {
            mPhotoView?.maxScale = 2f
        }
        // The minimum zoom is the width-fit scale unless that leaves the view's height uncovered,
        // in which case the height-fit scale is used. Example: a 540x720 view and a 1000x1000
        // bitmap give sw=0.54; 1000*0.54=540<720, so minScale=sh=0.72.
        val curNeww = bitmap.height * sw
        var token: Float = sw
        if (curNeww < mPhotoView.layoutParams.height) {
            token = sh!!
        }
        mPhotoView?.minScale = token

        mPhotoView?.setImage(ImageSource.of(bitmap))
        mPhotoView?.setVisibility(View.VISIBLE)
        AppLogger.tag("ray5").log("cur  sw  =  $sw  sh $sh")
    }
}
