/*
 * Turns touches on a FrameLayout into drag and scale callbacks for one OnGestureConsumer.
 * onTouchEvent passes each event to a GestureHelper built with the inner listener. The listener
 * turns scroll and scale updates into onDrag and onScale, and uses isDragging to wrap each run of
 * them in one onGestureStart and onGestureEnd pair. Small focus moves and small scale changes are
 * held back and added to the next larger one.
 */
package com.kwai.component.clip

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import android.view.ScaleGestureDetector
import lib.common.widget.gesture.GestureHelper

import kotlin.math.abs

class CompositionGestureViewContainer : FrameLayout {

    interface OnGestureConsumer {
        fun onScale(scaleFactor: Float, offsetX: Float, offsetY: Float)
        fun onDrag(dx: Float, dy: Float)
        fun onGestureStart()
        fun onGestureEnd()
    }

    private val gestureHelper: GestureHelper
    private var gestureConsumer: OnGestureConsumer? = null
    private val listener = object : GestureHelper.Listener() {

        // Focus of the previous scale update; it is null right after a pinch starts or ends, so
        // the first update of a pinch sends no drag.
        private var lastFocusX: Float? = null
        private var lastFocusY: Float? = null
        // Shared by scroll and scale, so a gesture that mixes both still gets only one
        // onGestureStart.
        private var isDragging = false
        // The product of scale factors too small to send, kept until the next update that passes
        // the 0.5% threshold.
        private var pendingScale: Float = 1.0F
        private var offsetX: Float = 0.0F
        private var offsetY: Float = 0.0F

        override fun onScaleBegin(scaleGesture: ScaleGestureDetector): Boolean {
            lastFocusX = null
            lastFocusY = null
            return true
        }

        override fun onScaleEnd(scaleGesture: ScaleGestureDetector) {
            super.onScaleEnd(scaleGesture)
            lastFocusX = null
            lastFocusY = null
        }

        override fun onUp(event: MotionEvent) {
            super.onUp(event)

            // onGestureEnd is sent only when a start was sent, so the two always come in pairs.
            if (isDragging) {
                isDragging = false
                gestureConsumer?.onGestureEnd()
            }
            return
        }

        override fun onScale(scaleGesture: ScaleGestureDetector): Boolean {
            val scaleFactorTmp = scaleGesture.scaleFactor
            // A NaN or infinite factor is rejected, and the focus is not stored.
            if (scaleFactorTmp.isNaN() || scaleFactorTmp.isInfinite()) {
                return false
            }

            val focusX = scaleGesture.focusX
            val focusY = scaleGesture.focusY

            if (lastFocusX != null && lastFocusY != null) {
                val dx = focusX - lastFocusX!!
                val dy = focusY - lastFocusY!!
                // For example, focus moves of 0.6 and then 1.5 px on x: the first is added to
                // offsetX, and the second sends offsetX + 1.5 together.
                if (abs(dx) > 1 || abs(dy) > 1) {
                    if (!isDragging) {
                        isDragging = true
                        gestureConsumer?.onGestureStart()
                    }
                    gestureConsumer?.onDrag(offsetX + dx, offsetY + dy)
                    // 消费掉 delta
                    offsetX = 0.0F
                    offsetY = 0.0F
                } else {
                    offsetX += dx
                    offsetY += dy
                }
            }

            // 变化 < 0.5% 不缩放
            if (abs(1 - scaleFactorTmp) > 0.005F) {
                val pendingScaleFactor = pendingScale * scaleFactorTmp
                var clampedScale = scale * pendingScaleFactor
                // The result is clamped to the range 0.25 to 4.
                if (clampedScale > 4) {
                    clampedScale = 4f
                }
                if (clampedScale < 0.25) {
                    clampedScale = 0.25f
                }
                // 仅在被限制范围时重新计算缩放系数
                val newScaleFactor = if (clampedScale != scale * pendingScaleFactor) clampedScale / scale else pendingScaleFactor

                if (!isDragging) {
                    isDragging = true
                    gestureConsumer?.onGestureStart()
                }
                gestureConsumer?.onScale(newScaleFactor, focusX, focusY)

                // consume the delta
                pendingScale = 1.0F
            } else {
                pendingScale *= scaleGesture.scaleFactor
            }

            lastFocusX = focusX
            lastFocusY = focusY

            return true
        }

        override fun onDown(event: MotionEvent): Boolean {
            // Returning true on down keeps the following move events coming to this listener.
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            if (!isDragging) {
                isDragging = true
                gestureConsumer?.onGestureStart()
            }
            // The scroll distances are negated before they are passed to onDrag.
            gestureConsumer?.onDrag(-dx, -dy)
            return true
        }

    }

    /**
     * The base scale that the clamp in the scale handler multiplies against; it starts at 1.
     */
    private var scale = 1.0f

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        gestureHelper = GestureHelper(context, listener)
        with(gestureHelper) {
            setQuickScaleEnabled(false)
            setLongPressEnabled(false)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return super.onTouchEvent(event)
        }
        // Every non-null event goes to the helper, and its result decides whether this view
        // consumes the event.
        return gestureHelper.onTouchEvent(event)
    }

    fun setGestureConsumer(gestureConsumer: OnGestureConsumer) {
        this.gestureConsumer = gestureConsumer
    }
}
