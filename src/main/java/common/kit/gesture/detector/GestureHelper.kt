package common.kit.gesture.detector

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Long press, scroll and tap recognition for one view, through Android's gesture detector; the
 * listener sees the scroll's first event even where the platform has lost it (then the current one).
 */
class GestureHelper(context: Context, private val listener: SimpleGestureListener) {

    open class SimpleGestureListener {
        open fun onLongPress(event: MotionEvent) {}
        open fun onScroll(event1: MotionEvent, event2: MotionEvent, distanceX: Float, distanceY: Float): Boolean = false
        open fun onSingleTapConfirmed(event: MotionEvent): Boolean = false
    }

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true
        override fun onLongPress(e: MotionEvent) = listener.onLongPress(e)
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean =
            listener.onScroll(e1 ?: e2, e2, distanceX, distanceY)
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = listener.onSingleTapConfirmed(e)
    })

    fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
