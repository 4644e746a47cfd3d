/*
 * Frame layout that flashes its white child image over the black one for a capture cue.
 * onFinishInflate caches both children, and blink needs them found before it does anything.
 */
package com.kwai.inch.camera

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import com.kwai.modules.middleware.anim.AnimationCallbackAdapter
import com.drarotro.inch.R

class CaptureStateView : FrameLayout {
    private var blackImage: ImageView? = null
    private var whiteImage: ImageView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr)

    /**
     * The white image's alpha runs 0→1 in 100 ms with 3 reversing repeats, so it plays 0→1→0→1→0
     * over about 400 ms and ends transparent. Each call builds a new animator and does not cancel
     * one that is already running.
     */
    fun blink() {
        // Returns silently before inflation finishes or if either child id is missing from the
        // layout.
        blackImage ?: return
        whiteImage ?: return
        val animator = ObjectAnimator.ofFloat(
                whiteImage!!,
                View.ALPHA,
                0f, 1f).apply { duration = 100 }
                .apply {
                    interpolator = AccelerateInterpolator()
                    repeatCount = 3
                    repeatMode = ObjectAnimator.REVERSE
                    // The end listener forces alpha back to 0 and removes itself, so a finished
                    // animator keeps no reference to the view.
                    addListener(object : AnimationCallbackAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            whiteImage!!.alpha = 0f
                            removeAllListeners()
                        }
                    })
                }
        animator.start()
    }

    /**
     * Both lookups may return null; blink checks both before use.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        blackImage = findViewById(R.id.capture_state_black)
        whiteImage = findViewById(R.id.capture_state_white)
    }
}
