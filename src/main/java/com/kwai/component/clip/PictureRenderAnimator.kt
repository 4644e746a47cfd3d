/*
 * Plays a 250 ms animation from 0 to 1 that steps the renderer's transform handler and requests a
 * frame on every update. A single ValueAnimator is created lazily and reused. Each start attaches
 * fresh update and lifecycle listeners, which are stripped again when the run ends or is
 * cancelled.
 */
package com.kwai.component.clip

import android.animation.Animator
import android.animation.ValueAnimator

class PictureRenderAnimator(val compositionBridge: CompositionBridge) {

    private var animator: ValueAnimator? = null

    fun startRenderAnimation(reverse: Boolean, listener: RenderAnimatorListener?) {
        if (this.animator == null) {
            this.animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 250
            }
        }

        // A local copy is needed because the property is a mutable var and cannot be smart-cast;
        // it is non-null here since it was just assigned.
        val animator = animator!!
        // A running animation is cancelled before the new listeners are attached, so its cancel
        // strips only the previous run's listeners.
        if (animator.isRunning) {
            animator.cancel()
        }
        animator.addUpdateListener {
            // The fraction goes with reverse to runAnimation before the frame is requested, and
            // then the caller's listener is told of progress.
            val percent = it.animatedFraction
            compositionBridge.renderer?.run {
                transformHandler?.run {
                    runAnimation(percent, reverse)
                }
                requestRender()
            }
            listener?.onRenderProgress()
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                compositionBridge.renderer?.transformHandler?.endAnimation()

                listener?.onRenderEnd()

                this@PictureRenderAnimator.animator?.removeAllUpdateListeners()
                this@PictureRenderAnimator.animator?.removeAllListeners()
            }

            override fun onAnimationCancel(animation: Animator) {
                // Cancel ends the handler and calls onRenderEnd just as a normal end does.
                compositionBridge.renderer?.transformHandler?.endAnimation()

                listener?.onRenderEnd()

                this@PictureRenderAnimator.animator?.removeAllUpdateListeners()
                this@PictureRenderAnimator.animator?.removeAllListeners()
            }

            override fun onAnimationStart(animation: Animator) {
                compositionBridge.renderer?.transformHandler?.startAnimation()
            }
        })

        animator.start()
    }

    fun cancelAnimation() {
        if (isAnimating()) {
            animator?.cancel()
        }
    }

    /**
     * Returns false before the first start, when no animator exists.
     */
    fun isAnimating(): Boolean {
        return animator?.isRunning == true
    }

    interface RenderAnimatorListener {
        fun onRenderProgress()
        fun onRenderEnd()
    }
}
