package lib.common.widget.gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector

/**
 * Pinch, drag and lift recognition for one view: touches go to Android's scale and gesture
 * detectors, whose results reach the Listener; a finger lifted (or the touch cancelled) is onUp.
 */
class GestureHelper(context: Context, private val listener: Listener) {

    abstract class Listener : GestureDetector.SimpleOnGestureListener() {
        open fun onScaleBegin(detector: ScaleGestureDetector): Boolean = true
        open fun onScale(detector: ScaleGestureDetector): Boolean = false
        open fun onScaleEnd(detector: ScaleGestureDetector) {}
        open fun onUp(event: MotionEvent) {}
    }

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.OnScaleGestureListener {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean = listener.onScaleBegin(detector)
        override fun onScale(detector: ScaleGestureDetector): Boolean = listener.onScale(detector)
        override fun onScaleEnd(detector: ScaleGestureDetector) = listener.onScaleEnd(detector)
    })

    private val gestureDetector = GestureDetector(context, listener)

    fun setQuickScaleEnabled(enabled: Boolean) {
        scaleDetector.isQuickScaleEnabled = enabled
    }

    fun setLongPressEnabled(enabled: Boolean) {
        gestureDetector.setIsLongpressEnabled(enabled)
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        var handled = scaleDetector.onTouchEvent(event)
        // A drag is not looked for while two fingers pinch.
        if (!scaleDetector.isInProgress) {
            handled = gestureDetector.onTouchEvent(event) || handled
        }
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            listener.onUp(event)
        }
        return handled
    }
}
