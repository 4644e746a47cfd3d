/*
 * Flashes a faint white overlay when called: after a 100 ms delay, alpha rises from 0 to 0.2 over
 * 150 ms, and then the view is hidden again. One ObjectAnimator is built on first use and
 * restarted on each later call.
 */
package com.kwai.inch.camera

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

class CaptureBlinkView : View {
    private var blinkAnimator: ValueAnimator? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Called on both end and cancel, so the overlay is hidden however the animation stops.
     */
    private fun hideBlink() {
        alpha = 0f
        visibility = View.GONE
    }

    fun startBlink() {
        setBackgroundColor(Color.WHITE)
        visibility = View.VISIBLE
        alpha = 0f
        // Cancelling runs hideBlink through the listener, which sets GONE, so visibility is set
        // back to VISIBLE before the restart.
        if (blinkAnimator != null && blinkAnimator?.isRunning == true) {
            blinkAnimator?.cancel()
            visibility = View.VISIBLE
        }
        if (blinkAnimator == null) {
            blinkAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 0.0f, 0.2f)
            blinkAnimator?.duration = 150
            blinkAnimator?.startDelay = 100
            blinkAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    hideBlink()
                }

                override fun onAnimationCancel(animation: Animator?) {
                    hideBlink()
                }

                override fun onAnimationStart(animation: Animator?) {

                }
            })
        }
        blinkAnimator?.start()
    }
}
