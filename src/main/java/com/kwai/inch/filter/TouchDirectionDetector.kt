/*
 * Reports one touch sequence as lifecycle events: started on down, a direction locked at most once
 * while moving, and ended on up or cancel. Every event also goes to a GestureDetector, which
 * reports confirmed single taps separately. Distances are measured from the down point and
 * resolved by detectDirection, and direction is cleared on up or cancel so the next touch can lock
 * again.
 */
package com.kwai.inch.filter

import android.content.Context
import android.view.MotionEvent
import android.view.GestureDetector
import com.kwai.inch.utils.getActionName
import com.kwai.inch.widget.MoveDirection
import com.kwai.inch.widget.detectDirection
import com.kwai.modules.log.AppLogger
import kotlin.math.abs

class TouchDirectionDetector(
    private val context: Context,
    private val callbacks: TouchCallbacks
) {

    interface TouchCallbacks {
        /**
         * 手指开始按下
         */
        fun onGestureStarted()

        fun onSingleTap(e: MotionEvent)

        /**
         * 手势方向锁定，一次touch只会出现一次
         */
        fun onDirectionLocked(direction: MoveDirection)

        /**
         * 手指已经从屏幕上抬起
         */
        fun onGestureEnded()
    }

    /**
     * onSingleTapConfirmed is delivered only after the double-tap timeout, so onSingleTap reaches
     * the callbacks after that tap's onGestureEnded.
     */
    private var detector: GestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            callbacks.onSingleTap(e)
            return false
        }
    })

    /**
     * 上次触摸的坐标
     */
    private var lastX = 0
    /**
     * Set only on ACTION_DOWN, so each move distance is the total offset from the down point, not
     * from the previous move.
     */
    private var lastY = 0

    /**
     * Stays 0 in this class, so exceedsSlop is true for every move and detectDirection is tried
     * from the first ACTION_MOVE.
     */
    private var touchSlop = 0

    private var direction = MoveDirection.INVALID

    private fun exceedsSlop(distanceX: Int, distanceY: Int) =
        (abs(distanceX) >= touchSlop || abs(distanceY) >= touchSlop)

    fun onTouchEvent(event: MotionEvent) {
        detector.onTouchEvent(event)

        AppLogger.log("detect Touch MotionEvent event=${event.getActionName()}")
        val x = event.x.toInt()
        val y = event.y.toInt()

        if (event.action == MotionEvent.ACTION_DOWN) {
            lastX = x
            lastY = y
            callbacks.onGestureStarted()
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            val distanceX = x - lastX
            val distanceY = y - lastY

            if (exceedsSlop(distanceX, distanceY)) {
                // Once a direction is locked, later moves skip detection; if detectDirection
                // returns INVALID, nothing is reported and the next move tries again.
                if (direction == MoveDirection.INVALID) {
                    direction = detectDirection(context, distanceX, distanceY)
                    if (direction != MoveDirection.INVALID) {
                        callbacks.onDirectionLocked(direction)
                    }
                }
            }
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // Clearing direction here lets the next touch lock a new direction.
            lastX = 0
            lastY = 0
            direction = MoveDirection.INVALID
            callbacks.onGestureEnded()
        }
    }
}
