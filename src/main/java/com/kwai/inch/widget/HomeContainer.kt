/*
 * Intercepts horizontal swipes from its children only when no descendant can scroll in that
 * direction, and reports swipe directions to a MoveCallback. onInterceptTouchEvent records the
 * down point, fixes moveDirection on the first move and asks shouldIntercept. Once the container
 * takes the gesture, onTouchEvent feeds the moves and the up to a SwipeDetector, whose listener
 * forwards onSwipe to the callback. moveDirection is gesture state shared by these methods and is
 * reset to INVALID on every up or cancel. An optional extra touch listener sees every event after
 * normal dispatch.
 */
package com.kwai.inch.widget

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.kwai.common.android.ScreenUtils
import com.kwai.inch.filter.SwipeDetector
import com.kwai.inch.utils.ViewUtils
import com.kwai.inch.utils.getActionName
import com.kwai.modules.log.AppLogger

class HomeContainer : FrameLayout {

    private var startY: Float = 0f
    private var downX: Float = 0f
    private var extraTouchListener: View.OnTouchListener? = null
    private var callback: MoveCallback? = null
    private var moveDirection = MoveDirection.INVALID
    /**
     * Passes SwipeDetector results to whichever callback is set when the swipe fires; if none is
     * set, the swipe is dropped.
     */
    private val gestureListener = object : SwipeDetector.SwipeListener {
        override fun onSwipe(direction: MoveDirection) {
            callback?.onDirectionChanged(direction)
        }
    }
    private var gestureFilter: SwipeDetector? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        gestureFilter = SwipeDetector(context, gestureListener)
        // The detector's slop is sized from the full screen, not from this view's size.
        gestureFilter?.updateSlopFromSize(
                Size(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()))
    }

    private fun canHorizontalScroll(direction: Int, x: Int, y: Int): Boolean {
        return ViewUtils.canScrollHorizontallyDeep(this, true, direction, x, y)
    }

    private fun shouldIntercept(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        val diff = x - downX
        // The scroll direction checked is the signed x distance since the down event; moving from
        // x 100 to 40 passes -60.
        val canHorizontalScroll = canHorizontalScroll(diff.toInt(), x.toInt(), y.toInt())
        AppLogger.log("INCH shouldIntercept action=${getActionName(event)}" +
                " canHorizontalScroll=$canHorizontalScroll" +
                " MoveDirection=${moveDirection.name}")
        if (!canHorizontalScroll && moveDirection.isHorizontal()) {
            callback?.let {
                val rectF = it.getClipBounds()
                // When a callback is set, touches outside its clip bounds are not intercepted.
                // Null bounds place no limit.
                if (rectF != null && !rectF.contains(event.x, event.y)) {
                    return false
                }
            }
            return true
        }
        return false
    }

    fun setCallback(callback: MoveCallback) {
        this.callback = callback
    }

    fun clearCallback() {
        this.callback = null
    }

    fun setExtraTouchListener(touchListener: View.OnTouchListener?) {
        this.extraTouchListener = touchListener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val result = super.dispatchTouchEvent(ev)
        // Runs after normal dispatch whether or not a child consumed the event, and its return
        // value is ignored.
        extraTouchListener?.onTouch(this, ev)
        if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            moveDirection = MoveDirection.INVALID
        }
        return result
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var result = false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                startY = ev.y
                // Only the down event reaches the detector from this method; moves reach it only
                // through onTouchEvent.
                gestureFilter?.onTouchEvent(ev)
            }
            MotionEvent.ACTION_UP -> {
                result = shouldIntercept(ev)
                moveDirection = MoveDirection.INVALID
            }
            MotionEvent.ACTION_MOVE -> {
                val x = ev.x
                val y = ev.y
                val dx = (x - downX).toInt()
                val dy = (y - startY).toInt()
                // Direction is decided once per gesture, from the offset at the first move, and
                // kept until up or cancel.
                if (moveDirection == MoveDirection.INVALID) {
                    moveDirection = detectDirection(context, dx, dy)
                    AppLogger.log("onInterceptTouchEvent check Move direction =${moveDirection}")
                }
                result = shouldIntercept(ev)
            }
            MotionEvent.ACTION_CANCEL -> {
                gestureFilter?.onTouchEvent(ev)
                moveDirection = MoveDirection.INVALID
            }
        }
        AppLogger.log("INCH onInterceptTouchEvent action=${getActionName(ev)} intercept=$result")
        return result
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var result = false
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                gestureFilter?.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP -> {
                // The up event is claimed directly; other actions fall back to FrameLayout's own
                // handling.
                result = true
                gestureFilter?.onTouchEvent(event)
                moveDirection = MoveDirection.INVALID
            }
        }
        return result || super.onTouchEvent(event)
    }

    interface MoveCallback {
        fun getClipBounds(): RectF?

        fun onDirectionChanged(direction: MoveDirection)
    }
}
