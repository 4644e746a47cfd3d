/*
 * Shows a captured image scaled to this view's width, slides it in from above and later shrinks it
 * away. Setting a bitmap or drawable refits it through the image matrix and hides the view until
 * playEntryAnimation makes it visible. setScale must run before playExitAnimation, because it
 * records the orientation and target width that pick the exit offsets and scale factor. The exit
 * AnimationSet is kept in animationSet so cancelAnimation can stop it and hide the view.
 */
package com.kwai.inch.camera

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import lib.ui.activity.helper.ActivityHelper
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.DensityUtils
import com.kwai.common.android.ScreenUtils
import com.kwai.inch.processor.config.ProcessorOrientation
import com.kwai.modules.log.AppLogger
import com.kwai.modules.middleware.anim.AnimationCallbackAdapter

class PrintImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Single matrix, reset and rebuilt on every fit.
     */
    private val matrix: Matrix = Matrix()
    /**
     * Width the exit animation shrinks the view to. It stays 0 until setScale runs, which would
     * give an exit scale of 0.
     */
    private var targetWidth = 0
    private var targetHeight = 0
    private var orientation: ProcessorOrientation? = null
    var animationSet: AnimationSet? = null

    override fun setImageBitmap(bm: Bitmap?) {
        // An invalid bitmap clears the image and returns without refitting or hiding the view.
        if (!BitmapUtils.isBitmapValid(bm)) {
            super.setImageBitmap(null)
            return
        }
        val finalBitmap: Bitmap? = BitmapUtils.fitBitmap(bm!!, getWidth(), getHeight())
        // The source is no longer needed once a separate fitted copy exists
        if (BitmapUtils.isBitmapValid(bm) && BitmapUtils.isBitmapValid(finalBitmap)) {
            // Recycle only when fitting produced a different object. Recycling the bitmap about to
            // be shown would leave the view drawing a recycled bitmap.
            if (bm !== finalBitmap) bm.recycle()
        }
        super.setImageBitmap(finalBitmap)
        fitToWidth()
        // Kept hidden until the entry animation starts.
        visibility = INVISIBLE
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        fitToWidth()
        visibility = INVISIBLE
    }

    fun setScale(request: ProcessorOrientation?) {
        orientation = request
        AppLogger.tag("dev5").info("setScale $request")
        // Example on a 1080 px screen where dpToPx(13f) is 39 and dpToPx(9f) is 27. HORIZONTAL
        // gives 1080 - 78 = 1002. Otherwise 1080 - 81 = 999, halved by integer division to 499.
        targetWidth = when (request) {
            ProcessorOrientation.HORIZONTAL -> {
                ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(13f) * 2
            }
            else -> {
                val totalWidth: Int = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(9f) * 3
                totalWidth / 2
            }
        }
        targetHeight = (targetWidth.toFloat() / (drawable.intrinsicWidth / drawable.intrinsicHeight)).toInt()
    }

    private fun fitToWidth() {
        matrix.reset()
        val drawable: Drawable? = getDrawable()
        if (drawable != null) {
            // Uniform scale from the content width. With 900 px of content and an image 1800 px
            // wide, the scale is 0.5 on both axes. There is no translation, so the image is
            // anchored at the top-left.
            val width: Int = getWidth() - getPaddingLeft() - getPaddingRight()
            val imageWidth: Int = drawable.getIntrinsicWidth()
            val scale: Float = width.toFloat() / imageWidth.toFloat()
            matrix.setScale(scale, scale)
            setImageMatrix(matrix)
        }
    }

    fun playEntryAnimation(animEnd: () -> Unit) {
        // Starts one full view height above its place and slides to 0 over 500 ms, after a 100 ms
        // start delay.
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, -getHeight().toFloat(), 0F)
            .setDuration(500L)
        animator.addUpdateListener(FractionListener())
        animator.addListener(object : AnimationCallbackAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animEnd()
                // Drops both listeners so the finished animator no longer holds the callback.
                animation.removeAllListeners()
                (animation as ValueAnimator).removeAllUpdateListeners()
            }

            override fun onAnimationStart(animation: Animator) {
                // Runs after the start delay and undoes the INVISIBLE set when the image was
                // assigned.
                visibility = VISIBLE
            }
        })
        animator.startDelay = 100L
        animator.start()
    }

    fun cancelAnimation() {
        // Turning fillAfter off before cancelling keeps the view from staying in the transformed
        // end state.
        animationSet?.fillAfter = false
        animationSet?.cancel()
        visibility = INVISIBLE
    }

    private class FractionListener : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
        }
    }

    fun playExitAnimation(animEnd: () -> Unit) {
        // The context must be an Activity, or these casts throw ClassCastException.
        if (ActivityHelper.needsPermission(getContext() as Activity)) {
            ActivityHelper.requestPermission(getContext() as Activity)
        }
        // HORIZONTAL moves 14 dp left and 67 dp down; every other orientation moves 39 dp left and
        // 141.6 dp down.
        var animationTranslate: TranslateAnimation? = when (orientation) {
            ProcessorOrientation.HORIZONTAL -> {
                TranslateAnimation(0F, -DensityUtils.dpToPx(14f).toFloat(), 0F, DensityUtils.dpToPx(67f).toFloat())
            }
            else -> {
                TranslateAnimation(0F, -DensityUtils.dpToPx(39f).toFloat(), 0F, DensityUtils.dpToPx(141.6f).toFloat())
            }
        }
        animationTranslate!!.duration = 500
        // For example, targetWidth 499 on a 998 px wide view gives 0.5. The same factor on both
        // axes keeps the aspect ratio, and the pivot is the view's top-left corner.
        val scaleX: Float = targetWidth.toFloat() / getWidth().toFloat()
        val scaleAnimation: ScaleAnimation = ScaleAnimation(
            1f,
            scaleX,
            1f,
            scaleX,
            ScaleAnimation.RELATIVE_TO_SELF,
            0f,
            ScaleAnimation.RELATIVE_TO_SELF,
            0f
        )
        scaleAnimation.duration = 500
        // Both children last 500 ms and run together. animEnd is tied only to the scale
        // animation's end.
        animationSet = AnimationSet(false)
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                animEnd()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        animationSet?.addAnimation(animationTranslate)
        animationSet?.addAnimation(scaleAnimation)
        // Keeps the shrunken, shifted state after the set ends.
        animationSet?.fillAfter =true
        startAnimation(animationSet)
    }

    init {
        // MATRIX scale type is needed for setImageMatrix in fitToWidth to take effect.
        scaleType = ImageView.ScaleType.MATRIX
    }
}
