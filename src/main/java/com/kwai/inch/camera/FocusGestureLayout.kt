/*
 * Turns touches on this frame layout into pinch-zoom and tap-to-focus callbacks for every
 * registered FocusListener. onTouchEvent passes each non-null event to a GestureHelper built in
 * init. Its listener forwards scale begin, progress and end, and confirmed single taps, to the
 * listeners in the order they were added. A tap also stores a square focus rectangle in
 * focusRectF, sized from a dimension resource read in init. Quick-scale and long-press are
 * switched off on the helper.
 */
package com.kwai.inch.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent
import android.widget.FrameLayout
import lib.kit.gesture.detector.GestureHelper
import app.zoom.ScaleEvent
import com.kwai.common.android.ResourceUtils
import com.drarotro.inch.R

class FocusGestureLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val gestureDetector: GestureHelper
    /**
     * No duplicate check, so a listener added twice gets every callback twice. Callbacks must not
     * add or clear listeners, because the loops iterate this ArrayList directly.
     */
    private val listeners: MutableList<FocusListener> = ArrayList()
    /**
     * Side of the focus square in pixels. It is read in init after the gesture listener is built,
     * and before any touch can arrive.
     */
    private var focusSize = 0
    /**
     * Last tap's focus square in this view's coordinates, or null until the first confirmed tap.
     */
    var focusRectF: RectF? = null
        private set

    fun addListener(listener: FocusListener) {
        listeners.add(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (event == null) {
            super.onTouchEvent(event)
        } else {
            val action = event.actionMasked
            // A second finger starts a pinch: keep the parent from stealing the gesture
            if (action == MotionEvent.ACTION_POINTER_DOWN) {
                var parent: ViewParent? = parent
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true)
            }
            // The helper's return value decides whether this view keeps receiving the rest of the
            // gesture.
            return gestureDetector.onTouchEvent(event)
        }
    }

    interface FocusListener {
        fun onScaleBegin()
        fun onScaleEnd()
        fun onScale(scale: Float, focusX: Float, focusY: Float)
        /**
         * rect is in view-local coordinates, while pointX and pointY are raw screen coordinates
         * truncated to Int.
         */
        fun onFocus(rect: RectF, pointX: Int, pointY: Int)
    }

    init {
        val listener: GestureHelper.Listener = object : GestureHelper.Listener() {
            override fun onScaleBegin(e: ScaleEvent): Boolean {
               for ( l in listeners) {
                   l.onScaleBegin()
               }
               return true
            }

            override fun onScaleEnd(e: ScaleEvent) {
                for ( l in listeners) {
                    l.onScaleEnd()
                }
            }

            override fun onScale(e: ScaleEvent): Boolean {
                val scale = e.getScaleFactor()
                val focusX = e.getFocusX()
                val focusY = e.getFocusY()
                for ( l in listeners) {
                    l.onScale(scale, focusX, focusY)
                }
                return true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // Coordinates are truncated before the square is built. With focusSize 80, a tap
                // at (100.7, 50.2) gives RectF(60, 10, 140, 90).
                val x = e.x.toInt()
                val y = e.y.toInt()
                val pointx = x.toFloat()
                val pointy = y.toFloat()
                // Square of focusSize centred on the tap point
                val focus = RectF(
                    pointx - focusSize / 2f,
                    pointy - focusSize / 2f,
                    pointx + focusSize / 2f,
                    pointy + focusSize / 2f
                )
                focusRectF = focus
                for ( a in listeners) {
                    a.onFocus(focus, e.rawX.toInt(), e.rawY.toInt())
                }
                return false
            }
        }
        gestureDetector = GestureHelper(getContext(), listener)
        focusSize = ResourceUtils.getDimensionPixelSize(R.dimen.capture_focus_size)
        // Only two-finger pinches scale and only single taps focus.
        gestureDetector.setQuickScaleEnabled(false)
        gestureDetector.setLongPressEnabled(false)
    }
}
