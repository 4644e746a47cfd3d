/*
 * Builds a home footer from two copies of one camera/gallery button layout, stacked in a
 * FrameLayout as a left half and a right half. Each half is inflated and wired once during
 * construction, so every lateinit field is set before any public method runs. Callers switch
 * between the halves by swapping drawables, setting alpha, and showing or hiding each half's
 * looping Pro tag. One click listener per button kind serves both halves.
 */
package com.kwai.inch.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.kwai.common.android.view.ViewUtils
import com.drarotro.inch.R

/**
 * 首页底部左右两组拍摄/相册按钮，各带一个 Pro 标签动画。
 */
class HomeFootBtnLayout : FrameLayout {

    lateinit var leftView:View
    lateinit var leftCamera: ImageView
    lateinit var leftGallery: ImageView
    lateinit var leftProTagView: LottieAnimationView

    lateinit var rightView:View
    lateinit var rightCamera: ImageView
    lateinit var rightGallery: ImageView
    lateinit var rightProTagView: LottieAnimationView

    /**
     * Throws NullPointerException if context is null, because it is force-unwrapped before
     * reaching FrameLayout.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr:Int) : super(context!!, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        // Inflating with a null parent drops the root's own layout params, so addView gives it
        // FrameLayout defaults and both halves overlap in the same spot.
        leftView = LayoutInflater.from(context).inflate(R.layout.home_footer_btn_content, null)
        leftCamera = leftView.findViewById(R.id.camera_btn)
        leftGallery = leftView.findViewById(R.id.gallery_btn)
        leftProTagView = leftView.findViewById(R.id.pro_tag_lottie_view)
        configureProTagView(leftProTagView)
        addView(leftView)
        rightView = LayoutInflater.from(context).inflate(R.layout.home_footer_btn_content, null)
        rightCamera = rightView.findViewById(R.id.camera_btn)
        rightGallery = rightView.findViewById(R.id.gallery_btn)
        rightProTagView = rightView.findViewById(R.id.pro_tag_lottie_view)
        configureProTagView(rightProTagView)
        addView(rightView)
    }

    private fun configureProTagView(tagView: LottieAnimationView) {
        tagView.imageAssetsFolder = "pro_label_lottie"
        tagView.setAnimation("pro_label_lottie/prodata.json")
        // Loops until cancelAnimation is called in updateProTagAnimation.
        tagView.repeatCount = LottieDrawable.INFINITE
    }

    /**
     * Acts only when visibility changes: showing an already visible tag does not restart its
     * animation, and hiding a hidden tag does nothing.
     */
    private fun updateProTagAnimation(tagView: LottieAnimationView, show: Boolean) {
        if (show) {
            if (!ViewUtils.isVisible(tagView)) {
                ViewUtils.show(tagView)
                tagView.playAnimation()
            }
        } else if (ViewUtils.isVisible(tagView)) {
            tagView.cancelAnimation()
            ViewUtils.hide(tagView)
        }
    }

    fun showLeftProTag() {
        updateProTagAnimation(leftProTagView, true)
    }

    fun hideLeftProTag() {
        updateProTagAnimation(leftProTagView, false)
    }

    fun showRightProTag() {
        updateProTagAnimation(rightProTagView, true)
    }

    fun hideRightProTag() {
        updateProTagAnimation(rightProTagView, false)
    }

    fun  setLeftDrawables(cameras:Drawable?, gallery:Drawable?) {
        // 0 is View.VISIBLE, so the half becomes visible even when the early return below skips
        // the image update.
        ViewUtils.setVisibility(leftView,0)
        // If the camera drawable equals the current one, the gallery image is also left unchanged,
        // even when a different gallery drawable is passed.
        if(leftCamera.drawable == cameras) {
            return;
        }
        leftCamera.setImageDrawable(cameras)
        leftGallery.setImageDrawable(gallery)
    }

    fun  setRightDrawables(camera:Drawable?, gallery:Drawable?) {
        ViewUtils.setVisibility(rightView,0)
        if(rightCamera.drawable == camera) {
            return
        }
        rightCamera.setImageDrawable(camera)
        rightGallery.setImageDrawable(gallery)
    }

    fun setLeftCameraAlpha(alpha: Float) {
       // Fades the whole half, including its gallery button and Pro tag, not only the camera.
       leftView.alpha = alpha
    }

    fun setRightCameraAlpha(alpha:Float) {
        rightView.alpha = alpha
    }

    fun setOnCameraClickListener(onClickListener: View.OnClickListener) {
        // Clicks from both halves reach the same listener, which can tell them apart by the
        // clicked view.
        leftCamera.setOnClickListener(onClickListener)
        rightCamera.setOnClickListener(onClickListener)
    }

    fun setOnGalleryClickListener(onClickListener: View.OnClickListener) {
        leftGallery.setOnClickListener(onClickListener)
        rightGallery.setOnClickListener(onClickListener)
    }
}
