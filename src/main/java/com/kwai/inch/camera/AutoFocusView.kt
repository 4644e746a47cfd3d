/*
 * Shows a focus icon that shrinks into place and then fades away after a quiet period.
 * startFocusAnimation scales the icon from 1.5 to 1 around its centre and posts a ResetTask; when
 * that task runs and no newer focus has happened since, exitFocusAnimation dims the icon, fades it
 * out and hides it. Both animators are built on first use, kept in fields and reused, and both
 * send their frames to onAnimationUpdate. lastFocusTime is the shared marker each posted ResetTask
 * checks to tell whether it is still current.
 */
package com.kwai.inch.camera

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.kwai.modules.log.AppLogger
import com.kwai.modules.middleware.animation.AnimationCallbackAdapter
import com.drarotro.inch.R

class AutoFocusView : AppCompatImageView, ValueAnimator.AnimatorUpdateListener {
    private var focusAnimator: ValueAnimator? = null
    private var exitAnimatorSet: AnimatorSet? = null
    private var lastFocusTime: Long = 0
    private var resetTask: ResetTask? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setImageResource(R.drawable.shoot_focus)
        visibility = View.INVISIBLE
    }

    /**
     * Stops an animator that is running, or started but still waiting out a start delay; null is
     * ignored, so callers can pass an animator that has not been built yet.
     */
    private fun cancelAnimator(animator: Animator?) {
        if (animator == null) {
            return
        }
        if (animator.isRunning || animator.isStarted) {
            animator.cancel()
        }
    }

    /**
     * 图标淡出动画
     */
    private fun exitFocusAnimation() {
        AppLogger.log("exitFocusAnimation")
        // The set is built once: alpha goes from 1 to 0.5 over 500 ms, then from 0.5 to 0 over 300
        // ms, so the whole exit takes 800 ms.
        if (exitAnimatorSet == null) {
            val dimAlpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f)
            dimAlpha.setEvaluator(FloatEvaluator())
            val dimAnimator = ValueAnimator.ofPropertyValuesHolder(dimAlpha)
            dimAnimator.duration = 500
            dimAnimator.addUpdateListener(this)

            val fadeOutAlpha = PropertyValuesHolder.ofFloat("alpha", 0.5f, 0f)
            fadeOutAlpha.setEvaluator(FloatEvaluator())
            val fadeOutAnimator = ValueAnimator.ofPropertyValuesHolder(fadeOutAlpha)
            fadeOutAnimator.duration = 300
            fadeOutAnimator.addUpdateListener(this)
            exitAnimatorSet = AnimatorSet()
            // On end or cancel, alpha goes back to 1 so the next show starts opaque, and the icon
            // is hidden.
            exitAnimatorSet?.addListener(object : AnimationCallbackAdapter() {
                override fun onAnimationCancel(animation: Animator?) {
                    alpha = 1f
                    visibility = View.INVISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    alpha = 1f
                    visibility = View.INVISIBLE
                }
            })
            exitAnimatorSet?.playSequentially(dimAnimator, fadeOutAnimator)
        }
        // Clearing the pending reset keeps a queued ResetTask from restarting this exit.
        cancelReset()
        cancelAnimator(focusAnimator)
        cancelAnimator(exitAnimatorSet)
        // These come after the cancels because cancelling fires listeners that hide the view and
        // reset its scale.
        scaleX = 1f
        scaleY = 1f
        visibility = View.VISIBLE
        exitAnimatorSet?.start()
    }

    /**
     * 延迟重置
     */
    fun scheduleReset(delay: Long) {
        // A fresh timestamp makes any ResetTask already posted stale, since its scheduledTime no
        // longer matches.
        lastFocusTime = System.currentTimeMillis()
        removeCallbacks(resetTask)
        resetTask = ResetTask(lastFocusTime)
        // The task is posted 500 ms before the given delay; for example, 2300 gives 1800 ms.
        postDelayed(resetTask, delay - 500)
    }

    fun cancelReset() {
        removeCallbacks(resetTask)
        resetTask = null
    }

    /**
     * 显示聚焦view并执行缩放动画
     */
    fun startFocusAnimation() {
        AppLogger.log("startFocusAnimation")
        // "scale" is not a View property name; onAnimationUpdate reads it by this name and applies
        // it to both axes.
        val scalePie = PropertyValuesHolder.ofFloat("scale", 1.5f, 1.0f)
        scalePie.setEvaluator(FloatEvaluator())
        if (focusAnimator == null) {
            focusAnimator = ValueAnimator.ofPropertyValuesHolder(scalePie)
            focusAnimator?.interpolator = DecelerateInterpolator()
            focusAnimator?.duration = 300
            focusAnimator?.addUpdateListener(this)
            focusAnimator?.addListener(object : AnimationCallbackAdapter() {
                override fun onAnimationCancel(animation: Animator?) {
                    alpha = 1f
                    scaleX = 1f
                    scaleY = 1f
                }

                override fun onAnimationEnd(animation: Animator) {
                    alpha = 1f
                    scaleX = 1f
                    scaleY = 1f
                }
            })
        }
        // scheduleReset(2300) below removes the task posted here and posts its own, so one
        // ResetTask remains and the exit begins 1800 ms after this call.
        lastFocusTime = System.currentTimeMillis()
        removeCallbacks(resetTask)
        resetTask = ResetTask(lastFocusTime)
        postDelayed(resetTask, 1800)
        scheduleReset(2300)
        cancelAnimator(focusAnimator)
        cancelAnimator(exitAnimatorSet)
        // Set after the cancels, whose listeners would reset scale to 1 or hide the view; 1.5
        // matches the first frame of the shrink.
        scaleX = 1.5f
        scaleY = 1.5f
        // A centred pivot keeps the icon's centre fixed while it shrinks.
        pivotX = width / 2.0f
        pivotY = height / 2.0f
        alpha = 1f
        visibility = View.VISIBLE
        focusAnimator?.start()
    }

    /**
     * 动画更新监听
     */
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // Each animator carries only one of the two names, and getAnimatedValue returns null for
        // the other, so alpha stays 1 during the shrink and scale stays 1 during the fade.
        alpha = animation?.getAnimatedValue("alpha") as kotlin.Float? ?: 1f
        val scale = animation?.getAnimatedValue("scale") as kotlin.Float? ?: 1f
        scaleX = scale
        scaleY = scale
    }

    /**
     * 复位任务
     */
    private inner class ResetTask(private val scheduledTime: Long) : Runnable {
        override fun run() {
            if (scheduledTime == lastFocusTime) {
                exitFocusAnimation()
            }
        }
    }
}
