/*
 * Classifies each finished touch gesture into one direction and reports it once, when the finger
 * lifts. The caller feeds every MotionEvent to onTouchEvent: ACTION_DOWN records the start point,
 * and ACTION_UP measures the velocity. A fast lift is classified by the axis with the larger
 * velocity, while a slow one is classified by its displacement through detectDirection, but only
 * once it passes the slop. The tracking state is reset after every up or cancel, and
 * updateSlopFromSize can replace the system slop with a sixth of a given size.
 */
package com.kwai.inch.filter

import android.content.Context
import android.util.Size
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import com.kwai.inch.widget.MoveDirection
import com.kwai.inch.widget.detectDirection
import kotlin.math.abs

class SwipeDetector(private val context: Context, private val callback: SwipeListener) {
    interface SwipeListener {
        fun onSwipe(direction: MoveDirection)
    }

    /**
     * Obtained once and fed every event; it is cleared only on ACTION_CANCEL.
     */
    private var velocityTracker = VelocityTracker.obtain()
    private var touchSlopX = 0
    private var touchSlopY = 0
    private var flingThreshold = 0
    private var maxFlingVelocity = 0


    private var downX = 0
    private var downY = 0

    private var direction: MoveDirection = MoveDirection.INVALID

    init {
        val configuration = ViewConfiguration.get(context)
        val metrics = context.resources.displayMetrics

        // Converts 200 dp per second into pixels per second, so a density of 2.0 gives 400.
        flingThreshold = (200 * metrics.density).toInt()
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity
        touchSlopX = configuration.scaledTouchSlop
        touchSlopY = configuration.scaledTouchSlop
    }

    private fun resetTracking() {
        downX = 0
        downY = 0
        direction = MoveDirection.INVALID
    }

    fun onTouchEvent(event: MotionEvent) {
        velocityTracker.addMovement(event)

        val x = event.x.toInt()
        val y = event.y.toInt()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
            }
            MotionEvent.ACTION_UP -> {
                // Units of 1000 give pixels per second, capped at maxFlingVelocity, which keeps
                // the result comparable with flingThreshold.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                val xVelocity = velocityTracker.xVelocity.toInt()
                val yVelocity = velocityTracker.yVelocity.toInt()

                // A slow lift falls back to displacement, which counts only if at least one axis
                // reaches its slop.
                if (abs(xVelocity) <= flingThreshold && abs(yVelocity) <= flingThreshold) {
                    val distanceX = x - downX
                    val distanceY = y - downY

                    if ((abs(distanceX) >= touchSlopX) || (abs(distanceY) >= touchSlopY)) {
                        if (direction == MoveDirection.INVALID) {
                            direction = detectDirection(context, distanceX, distanceY)
                        }
                    }
                } else {
                    if (direction == MoveDirection.INVALID) {
                        // Ties go to the horizontal axis: for example velocities of (-900, 500)
                        // give LEFT, and (300, -300) give RIGHT.
                        direction = if (abs(xVelocity) >= abs(yVelocity)) {
                            if (xVelocity > 0) MoveDirection.RIGHT else MoveDirection.LEFT
                        }else{
                            if (yVelocity > 0) MoveDirection.DOWN else MoveDirection.UP
                        }
                    }
                }
                // A slow lift that stays within the slop leaves direction INVALID, so no callback
                // is made.
                if (direction != MoveDirection.INVALID) {
                    callback.onSwipe(direction)
                }
                resetTracking()
            }
            MotionEvent.ACTION_CANCEL -> {
                velocityTracker.clear()
                resetTracking()
            }
        }
    }

    /**
     * A zero or negative dimension keeps that axis's previous slop; for example a width of 1080
     * gives a horizontal slop of 180.
     */
    fun updateSlopFromSize(size: Size) {
        if (size.width > 0) {
            touchSlopX = size.width / 6
        }
        if (size.height > 0) {
            touchSlopY = size.height / 6
        }
    }

}
