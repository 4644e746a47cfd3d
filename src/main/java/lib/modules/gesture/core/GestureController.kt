package lib.modules.gesture.core

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Turns a view's touch events into press, release, drag and fling callbacks. With scrolling off
 * only press and release are reported. With the scrolling direction on, a drag is locked to the
 * axis it first moved along (the other axis reports 0); with it off both axes are reported.
 */
class GestureController(context: Context, private val listener: Listener) {

    interface Listener {
        fun onDown()

        fun onUp()

        /** The distance moved since the last report, positive towards the left and the top. */
        fun onScroll(dx: Float, dy: Float)

        /** Velocity in pixels a second, positive towards the right and the bottom. */
        fun onFling(vx: Float, vy: Float)
    }

    private var scrollingEnabled = true
    private var directionEnabled = true
    /** 0 while no axis is locked, 1 horizontal, 2 vertical. */
    private var lockedAxis = 0

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            lockedAxis = 0
            listener.onDown()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!scrollingEnabled) return false
            if (directionEnabled && lockedAxis == 0) {
                lockedAxis = if (abs(distanceX) >= abs(distanceY)) 1 else 2
            }
            listener.onScroll(if (lockedAxis == 2) 0f else distanceX, if (lockedAxis == 1) 0f else distanceY)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (!scrollingEnabled) return false
            listener.onFling(if (lockedAxis == 2) 0f else velocityX, if (lockedAxis == 1) 0f else velocityY)
            return true
        }
    })

    fun setScrollingEnabled(enabled: Boolean) {
        scrollingEnabled = enabled
    }

    fun setScrollingDirectionEnabled(enabled: Boolean) {
        directionEnabled = enabled
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = detector.onTouchEvent(event)
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            listener.onUp()
            return true
        }
        return handled
    }
}
