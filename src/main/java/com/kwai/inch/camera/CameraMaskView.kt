/*
 * Draws two black bars that close in from the top and bottom edges like a shutter, or pull back to
 * uncover the view. maskProgress runs from 0, where the bars meet in the middle and cover
 * everything, to 1, where both bars have zero height. Two 200 ms accelerating animators drive it
 * through one shared update listener that stores the value and invalidates, and onDraw turns the
 * current value into the two rectangles. The open and close calls cancel each other, so only one
 * animator feeds the listener at a time.
 */
package com.kwai.inch.camera

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.kwai.modules.log.AppLogger

class CameraMaskView : View {
    private val maskPaint = Paint()
    private val maskColor = Color.BLACK
    private var maskProgress = 0f
    /**
     * Reused for both bars on every frame, so drawing allocates nothing.
     */
    private val maskRect = RectF()
    private val openAnimator: ValueAnimator
    private val closeAnimator: ValueAnimator

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        maskPaint.color = maskColor
        maskPaint.style = Paint.Style.FILL
        openAnimator = ValueAnimator.ofFloat(0f, 1f)
        closeAnimator = ValueAnimator.ofFloat(1f, 0f)
        configureAnimator(openAnimator)
        configureAnimator(closeAnimator)
    }

    private fun configureAnimator(animator: ValueAnimator) {
        animator.duration = 200
        animator.interpolator = AccelerateInterpolator()
    }

    /**
     * An exact comparison works here because the open animator's last frame is exactly 1f.
     */
    private fun isFullyOpen(): Boolean {
        return maskProgress == 1f
    }

    /**
     * With a height of 1000 and progress 0.25, the bottom bar starts at 625 and the top bar ends
     * at 375; at 0 both bars meet at 500.
     */
    private fun getBottomMaskBound(): Float {
        return height / 2f + height / 2f * maskProgress
    }

    private fun getTopMaskBound(): Float {
        return (height / 2f) * (1 - maskProgress)
    }

    private val updateListener: ValueAnimator.AnimatorUpdateListener =
        ValueAnimator.AnimatorUpdateListener { animation ->
            maskProgress = animation.animatedValue as Float
            invalidate()
        }

    fun animateCloseCamera() {
        AppLogger.tag("ray321").log(
            "animCloseCamera mOpenAnimtor.isRunning" + openAnimator.isRunning + " mCloseAnimtor.isRunning " + closeAnimator
                .isRunning)
        // Listeners are removed after the cancel because animateOpenCamera adds the shared
        // listener again each time it starts.
        if (openAnimator.isRunning) {
            openAnimator.cancel()
            openAnimator.removeAllUpdateListeners()
        }
        // A close already in progress is left to finish rather than restarted.
        if (closeAnimator.isRunning) {
            return
        }
        AppLogger.tag("ray321").log("animCloseCamera mCloseAnimtor.start() ")
        // The close animator starts from the current maskProgress.
        closeAnimator.setFloatValues(maskProgress, 0f)
        // The listener is attached on each start and removed again when animateOpenCamera cancels
        // this animator.
        closeAnimator.addUpdateListener(updateListener)
        closeAnimator.start()
    }

    fun animateOpenCamera() {
        // When the view is already fully open, only a pending close is stopped and no open
        // animation runs.
        if (isFullyOpen()) {
            closeAnimator.cancel()
            closeAnimator.removeAllUpdateListeners()
            return
        }
        AppLogger.tag("ray321").log(
            "animOpenCamera mCloseAnimtor.isRunning" + closeAnimator.isRunning + " mOpenAnimtor.isRunning " + openAnimator
                .isRunning)
        if (closeAnimator.isRunning) {
            closeAnimator.cancel()
            closeAnimator.removeAllUpdateListeners()
        }
        if (openAnimator.isRunning) {
            return
        }
        AppLogger.tag("ray321").log("animOpenCamera mOpenAnimtor.start() ")
        // The open animator keeps its 0-to-1 range, so it starts from fully covered whatever
        // maskProgress was.
        openAnimator.addUpdateListener(updateListener)
        openAnimator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The top bar spans from 0 to the top bound, the bottom bar from the bottom bound to the
        // height, both across the full width.
        canvas.save()
        maskRect.left = 0f
        maskRect.right = width.toFloat()
        maskRect.top = 0f
        maskRect.bottom = getTopMaskBound()
        canvas.drawRect(maskRect, maskPaint)
        maskRect.top = getBottomMaskBound()
        maskRect.bottom = height.toFloat()
        canvas.drawRect(maskRect, maskPaint)
        canvas.restore()
    }
}
