/*
 * Image view that pulses its alpha while a capture is in progress. One animator is created lazily
 * and reused across calls.
 */
package com.kwai.inch.camera

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.kwai.modules.middleware.anim.AnimationCallbackAdapter

class CircleCaptureStateView : androidx.appcompat.widget.AppCompatImageView {
    private var animator: ObjectAnimator? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Starts an endless 1→0→1 alpha pulse with 500 ms per half-cycle. It returns a stop function
     * that, 150 ms after it is called, sets the repeat count to 0. The pulse then ends at the
     * close of the current half-cycle, and the end listener leaves alpha at 0.
     */
    fun startCaptureAnim(): () -> Unit {
        // Cancelling also fires onAnimationEnd, which sets alpha to 0 just before the restart.
        animator?.cancel()
        if (animator == null) {
            // The listener is added only here, on first creation, so repeated calls never stack
            // listeners.
            animator = ObjectAnimator.ofFloat(this@CircleCaptureStateView, View.ALPHA, *floatArrayOf(1f, 0f)).setDuration(500).apply {
                repeatMode = ObjectAnimator.REVERSE
                addListener(object : AnimationCallbackAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        this@CircleCaptureStateView.alpha = 0f
                    }
                })
            }
        }
        animator!!.repeatCount = ObjectAnimator.INFINITE
        animator?.start()
        return {
            postDelayed({
                animator?.repeatCount = 0
            }, 150)
        }
    }
}
