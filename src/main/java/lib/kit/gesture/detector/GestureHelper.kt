package lib.kit.gesture.detector

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import app.zoom.ScaleEvent

/**
 * Pinch and tap recognition for one view: touches go to Android's scale and gesture detectors,
 * whose results reach the Listener as ScaleEvents and taps.
 */
class GestureHelper(context: Context, private val listener: Listener) {

    abstract class Listener {
        open fun onScaleBegin(e: ScaleEvent): Boolean = true
        open fun onScaleEnd(e: ScaleEvent) {}
        open fun onScale(e: ScaleEvent): Boolean = false
        open fun onSingleTapConfirmed(e: MotionEvent): Boolean = false
    }

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.OnScaleGestureListener {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean = listener.onScaleBegin(eventOf(detector))
        override fun onScaleEnd(detector: ScaleGestureDetector) = listener.onScaleEnd(eventOf(detector))
        override fun onScale(detector: ScaleGestureDetector): Boolean = listener.onScale(eventOf(detector))
    })

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = listener.onSingleTapConfirmed(e)
    })

    private fun eventOf(detector: ScaleGestureDetector) =
        ScaleEvent(detector.scaleFactor, detector.focusX, detector.focusY)

    /** True while the touch is part of a gesture this helper follows (from the first finger down). */
    fun onTouchEvent(event: MotionEvent): Boolean {
        val scaled = scaleDetector.onTouchEvent(event)
        // A pinch is not a tap: taps are only looked for while one finger is down.
        val tapped = if (scaleDetector.isInProgress) false else tapDetector.onTouchEvent(event)
        return scaled || tapped
    }

    fun setQuickScaleEnabled(enabled: Boolean) {
        scaleDetector.isQuickScaleEnabled = enabled
    }

    fun setLongPressEnabled(enabled: Boolean) {
        tapDetector.setIsLongpressEnabled(enabled)
    }
}
