/*
 * Hosts exactly one child and slides it horizontally between left 0 (EXPANDED) and a right bound
 * that either leaves a strip of collapsedOffset pixels in view (COLLAPSED) or moves it fully out
 * (HIDDEN). onInterceptTouchEvent and onTouchEvent sort each gesture into vertical, horizontal or
 * tap, shift coordinates while collapsed, and feed a ViewDragHelper. DragCallback clamps the drag,
 * reports progress, and on release picks a direction for smoothByDirection. A new state is written
 * at once, the prior one is held in lastSlideState, and the listener hears of it when the helper
 * goes idle. The child's last left is kept in a view tag so that a layout pass resetting it to 0
 * can be undone.
 */
package com.kwai.inch.widget

import android.animation.IntEvaluator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.common.android.DensityUtils
import com.kwai.common.android.ScreenUtils
import com.kwai.modules.log.AppLogger
import common.kit.debug.log.core.LogWriter
import com.drarotro.inch.R
import kotlin.math.absoluteValue

/**
 * Tag key under which the child's settled left is stored on the child itself; the layout-change
 * listener reads it back as an Int.
 */
private const val TAG_TARGET_LEFT = R.id.slide_target_left

@Suppress("unused")
@Deprecated("使用HorizontalDrawerLayout")
class HorizontalSlideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val TAG = "HorizontalSlideLayout"
    private var backgroundAlphaEvaluator = IntEvaluator()
    private var targetView: View? = null
    /**
     * Starts EXPANDED without moving the child, so the state is taken to match a left of 0.
     */
    private var currentState: HorizontalSlideState = HorizontalSlideState.EXPANDED
    private var slideListener: OnSlideListener? = null
    private var dispatchTouchListener: View.OnTouchListener? = null
    private var blankClickListener: View.OnClickListener? = null
    /**
     * Gesture anchor in this layout's coordinates, shifted while collapsed; up and cancel reset it
     * to 0, not to -1.
     */
    private var touchDownX = -1
    private var touchDownY = -1
    private var activePointerId = -1

    // 默认状态下折叠一部分布局，布局依然存在，并且响应点击事件
    private val DEFAULT_COLLAPSED_OFFSET = DensityUtils.dp2px(24f).toInt()

    /**
     * Pixels of the child left showing when collapsed; subtracted from the right bound only while
     * hangCollapseEnable is true.
     */
    private var collapsedOffset = DEFAULT_COLLAPSED_OFFSET
    /**
     * Decides whether a rightward slide ends in COLLAPSED (true) or HIDDEN (false).
     */
    private var hangCollapseEnable = true
    private var performClickTask: PerformClickTask? = null
    /**
     * State from before the first change since the last dispatch; null means no change is waiting
     * to be reported.
     */
    private var lastSlideState: HorizontalSlideState? = null
    /**
     * By default every tap that is not a move counts as a blank click.
     */
    private var blankClickChecker: (MotionEvent) -> Boolean = { true }
    /**
     * Set once per gesture in onTouchEvent and cleared on up or cancel; DragCallback reads it to
     * tell vertical gestures and taps from drags.
     */
    private var moveDirection: MoveDirection = MoveDirection.INVALID

    private val dragHelper = ViewDragHelper.create(this, DragCallback())
    private val touchSlop: Int;
    private val minFlingVelocity: Int

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        minFlingVelocity = configuration.scaledMinimumFlingVelocity
    }

    /**
     * With a child 1080 wide and collapsedOffset 72, the bound is 1008, or 1080 when hanging is
     * off; an unmeasured child falls back to the screen width, and no child gives 0.
     */
    private fun getRightBound(): Int {
        val target = targetView ?: return 0
        var width = if (target.width == 0) ScreenUtils.getScreenWidth() else target.width

        if (hangCollapseEnable) {
            width -= collapsedOffset
        }

        return width
    }

    /**
     * Reports only a real change: EXPANDED to COLLAPSED and back before idle sends nothing.
     * lastSlideState is cleared either way.
     */
    private fun dispatchStateChange() {
        val oldState = lastSlideState
        if (oldState != null && currentState != oldState) {
            slideListener?.onStateChanged(this, oldState, currentState)
        }
        lastSlideState = null

    }

    private fun computeMoveDirection(dx: Int, dy: Int) = detectDirection(context, dx, dy, touchSlop)

    /**
     * x and y are in this layout's coordinates; throws if called before onFinishInflate has set
     * the child.
     */
    private fun canTargetScroll(direction: Int, x: Int, y: Int): Boolean {
        return canViewScroll(targetView!!, true, direction, x, y)
    }

    private fun canViewScroll(
        view: View,
        checkSelf: Boolean,
        direction: Int,
        x: Int,
        y: Int
    ): Boolean {
        // A RecyclerView with a LinearLayoutManager is judged by fully visible positions. A
        // positive direction, finger moving right, asks for items before the first fully visible
        // one; otherwise it asks for items after the last one. Other layout managers give false,
        // and a RecyclerView's own children are never searched.
        if (view is RecyclerView) {
            val layoutManager = view.layoutManager
            if (layoutManager is LinearLayoutManager) {
                return if (-direction < 0) {
                    // 向右滑动：第一个完全可见项之前还有内容
                    layoutManager.findFirstCompletelyVisibleItemPosition() > 0
                } else {
                    // 向左滑动：最后一个完全可见项之后还有内容
                    val lastVisibleItemPosition =
                        layoutManager.findLastCompletelyVisibleItemPosition()
                    lastVisibleItemPosition < layoutManager.itemCount - 1
                }
            }
            return false
        } else if (view is ViewGroup) {
            val scrollX = view.scrollX
            val scrollY = view.scrollY
            // Walks children from topmost down and moves the point into each child's space by
            // adding this view's scroll and subtracting the child's left and top; the first child
            // under the point that can scroll claims the gesture.
            for (index in view.childCount - 1 downTo 0) {
                val child = view.getChildAt(index)
                if (x + scrollX >= child.left && x + scrollX < child.right && y + scrollY >= child.top && y + scrollY < child.bottom && canViewScroll(
                        child,
                        true,
                        direction, x + scrollX - child.left, y + scrollY - child.top
                    )
                ) {
                    return true
                }
            }
        }

        // canScrollHorizontally(-direction) means a finger moving right (positive) asks whether
        // the content can scroll toward its start.
        return checkSelf && view.canScrollHorizontally(-direction)
    }

    /**
     * COLLAPSED and HIDDEN both slide right, but first set hangCollapseEnable, which changes the
     * right bound and so the state that the slide records.
     */
    private fun applyState(state: HorizontalSlideState, withAnimate: Boolean) {
        when (state) {
            HorizontalSlideState.EXPANDED -> if (withAnimate) {
                smoothByDirection(-1)
            } else {
                slideByDirection(-1)
            }
            HorizontalSlideState.COLLAPSED -> {
                setHangCollapseEnable(true)
                if (withAnimate) {
                    smoothByDirection(1)
                } else {
                    slideByDirection(1)
                }

            }
            HorizontalSlideState.HIDDEN -> {
                setHangCollapseEnable(false)
                if (withAnimate) {
                    smoothByDirection(1)
                } else {
                    slideByDirection(1)
                }

            }

            else -> {
            }
        }
    }

    /**
     * Must run before the first layout because the listener casts the tag to Int; onFinishInflate
     * does so.
     */
    private fun saveTargetLeft(left: Int) {
        targetView?.setTag(TAG_TARGET_LEFT, left)
    }

    /**
     * Every call in this class passes withAnimate false, so it only records the state.
     * withCallback is passed on as applyState's animate flag, and lastSlideState keeps the oldest
     * state until it is dispatched.
     */
    private fun setSlideState(state: HorizontalSlideState, withAnimate: Boolean, withCallback: Boolean = true) {
        if (currentState != state) {
            if (withAnimate) {
                applyState(state, withCallback)
            }
            if (lastSlideState == null) lastSlideState = currentState
            currentState = state
        }
    }

    /**
     * Moves the child at once by the gap to the target: left 300 with bound 1008 shifts it by 708.
     * A direction of 0 is treated as rightward.
     */
    private fun slideByDirection(direction: Int) {
        if (direction > 0) {
            ViewCompat.offsetLeftAndRight(targetView!!, getRightBound() - targetView!!.left)
            setSlideState(
                if (hangCollapseEnable) HorizontalSlideState.COLLAPSED else HorizontalSlideState.HIDDEN,
                false
            )
        } else if (direction < 0) {
            ViewCompat.offsetLeftAndRight(targetView!!, 0 - targetView!!.left)
            setSlideState(HorizontalSlideState.EXPANDED, false)
        } else {
            Log.e(TAG, "smoothByDirection 不应该走到这个分支...")
            ViewCompat.offsetLeftAndRight(targetView!!, getRightBound() - targetView!!.left)
            setSlideState(
                if (hangCollapseEnable) HorizontalSlideState.COLLAPSED else HorizontalSlideState.HIDDEN,
                false
            )
        }
        // Stored so that a later layout pass that puts the child back at 0 can restore this
        // position.
        saveTargetLeft(targetView!!.left)
        AppLogger.i("slideByDirection left=${targetView?.left}")
    }


    /**
     * Starts a settle animation but records the destination left and the new state at once; the
     * listener hears of it when DragCallback sees the helper go idle.
     */
    private fun smoothByDirection(direction: Int) {
        if (direction > 0) {
            dragHelper.smoothSlideViewTo(targetView!!, getRightBound(), 0)
            saveTargetLeft(getRightBound())
            setSlideState(
                if (hangCollapseEnable) HorizontalSlideState.COLLAPSED else HorizontalSlideState.HIDDEN,
                false
            )
        } else if (direction < 0) {
            dragHelper.smoothSlideViewTo(targetView!!, 0, 0)
            saveTargetLeft(0)
            setSlideState(HorizontalSlideState.EXPANDED, false)
        } else {
            Log.e(TAG, "smoothByDirection 不应该走到这个分支...")
            dragHelper.smoothSlideViewTo(targetView!!, getRightBound(), 0)
            saveTargetLeft(getRightBound())
            setSlideState(
                if (hangCollapseEnable) HorizontalSlideState.COLLAPSED else HorizontalSlideState.HIDDEN,
                false
            )
        }
        // Starts the frame loop in which computeScroll calls continueSettling until the animation
        // ends.
        ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * The external listener sees every event first; if it returns true, neither this layout nor
     * its child gets the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val handled = dispatchTouchListener?.onTouch(this@HorizontalSlideLayout, ev)
            ?: false
        return handled || super.dispatchTouchEvent(ev)
    }

    fun getCurrentSlideState(): HorizontalSlideState = currentState

    /**
     * Zero or several children throw, since all sliding acts on a single target.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount != 1) {
            throw IllegalStateException("must have only one child.")
        }

        val view = getChildAt(0)
        targetView = view
        saveTargetLeft(view.left)
        // When a layout pass puts the child at 0 while a non-zero left was saved, it is shifted
        // back: saved 1008 gives an offset of +1008. A saved 0 leaves it alone.
        targetView!!.addOnLayoutChangeListener { v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            AppLogger.i("onGlobalLayout left=${left} oldLeft=${oldLeft}")
            val savedLeft = targetView!!.getTag(TAG_TARGET_LEFT) as Int
            if (savedLeft != 0 && left == 0) {
                ViewCompat.offsetLeftAndRight(targetView!!, savedLeft - left)
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // While HIDDEN the layout never takes over a gesture, so drags here cannot bring the child
        // back.
        if (!isEnabled || ev == null || currentState == HorizontalSlideState.HIDDEN) {
            return super.onInterceptTouchEvent(ev)
        }

        var event: MotionEvent = ev
        // When collapsed, a copy of the event shifted right by the bound is used (x 20 becomes
        // 1028 at bound 1008), leaving the caller's event unchanged; every return path recycles
        // the copy.
        if (currentState == HorizontalSlideState.COLLAPSED) {
            event = MotionEvent.obtain(ev)
            event.offsetLocation(getRightBound().toFloat(), 0f)
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x.toInt()
                val y = event.y.toInt()
                touchDownX = x
                touchDownY = y
                activePointerId = event.getPointerId(0)
            }
            MotionEvent.ACTION_MOVE -> {
                // An index of -1 means the active pointer is gone, so this move skips the checks
                // below.
                val pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex != -1) {
                    val x = event.getX(pointerIndex).toInt()
                    val y = event.getY(pointerIndex).toInt()
                    val dx = Math.abs(x - touchDownX)
                    val dy = Math.abs(y - touchDownY)
                    // With dx 5, dy 30 and a slop of 16 the gesture counts as vertical and is left
                    // to the children.
                    val direction = x - touchDownX
                    // 纵向滑动或子View还能横向滚动时不拦截
                    if (dy > dx && dy > touchSlop) {
                        if (event !== ev) event.recycle()
                        return false
                    }

                    // A horizontal move past slop that a child under the finger can still scroll
                    // in that direction is left to the child.
                    if (dx > touchSlop && canTargetScroll(direction, x, y)) {
                        LogWriter.log(TAG, "ACTION_MOVE onInterceptTouchEvent MotionEvent handled")
                        if (event !== ev) event.recycle()
                        return false
                    }
                }
            }
            // A new pointer becomes the anchor and the tracked pointer, so later distances are
            // measured from it.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = event.actionIndex

                touchDownX = event.getX(actionIndex).toInt()
                touchDownY = event.getY(actionIndex).toInt()
                activePointerId = event.getPointerId(actionIndex)
            }
            MotionEvent.ACTION_UP -> {
                touchDownX = 0
                touchDownY = 0
            }
            MotionEvent.ACTION_CANCEL -> {
                touchDownX = 0
                touchDownY = 0
            }
        }

        // In all other cases ViewDragHelper decides, intercepting once it captures the child
        // through tryCaptureView.
        val intercepted = dragHelper.shouldInterceptTouchEvent(event)
        if (event !== ev) event.recycle()
        return intercepted
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (!isEnabled || ev == null) {
            return false
        }
        var event: MotionEvent = ev
        if (currentState == HorizontalSlideState.COLLAPSED) {
            event = MotionEvent.obtain(ev)
            event.offsetLocation(getRightBound().toFloat(), 0f)
        }
        val x = event.x.toInt()
        val y = event.y.toInt()
        var consumed = false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = x
                touchDownY = y
                moveDirection = MoveDirection.INVALID
                consumed = true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = x - touchDownX
                val dy = y - touchDownY
                // The direction is computed on each move until it is no longer INVALID, then kept
                // for the rest of the gesture.
                if (moveDirection === MoveDirection.INVALID) {
                    moveDirection = computeMoveDirection(dx, dy)
                }
                consumed =
                    if (moveDirection === MoveDirection.UP || moveDirection === MoveDirection.DOWN) {
                        if (event !== ev) event.recycle()
                        return false
                    } else {
                        true
                    }
            }
            MotionEvent.ACTION_CANCEL -> {
                touchDownX = 0
                touchDownY = 0
                consumed = true
            }
            MotionEvent.ACTION_UP -> {
                touchDownX = 0
                touchDownY = 0
                // After movement, up is consumed only for a horizontal gesture.
                if (moveDirection !== MoveDirection.INVALID) {
                    consumed = moveDirection.isHorizontal()
                } else {
                    // A tap with no move on a clickable layout that passes the checker posts a
                    // click; if posting fails, the click runs at once.
                    if (isClickable && blankClickChecker?.invoke(event) == true) {
                        if (performClickTask == null) {
                            performClickTask = PerformClickTask()
                        }
                        if (!post(performClickTask)) {
                            performClick()
                        }
                        consumed = true // the event will be consumed
                    }
                }
            }
            else -> consumed = true
        }
        // The helper gets down, horizontal moves, up and cancel; up leads to onViewReleased.
        dragHelper.processTouchEvent(event)
        // Cleared only after the helper has run, so onViewReleased still sees this gesture's
        // direction.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            moveDirection = MoveDirection.INVALID
        }
        if (event !== ev) event.recycle()
        return consumed
    }

    /**
     * Calls only the blank-click listener and returns false without one; super is not called, so
     * the standard click handling is not run.
     */
    override fun performClick(): Boolean {
        if (blankClickListener != null) {
            blankClickListener!!.onClick(this)
            return true
        }
        return false
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
    }

    /**
     * Changes only the right bound for later moves; the child is not moved.
     */
    fun setHangCollapseEnable(enable: Boolean) {
        if (hangCollapseEnable != enable) {
            hangCollapseEnable = enable
        }
    }

    private fun Int.toDirection() = when {
        this == 0 -> 0
        this > 0 -> 1
        else -> -1
    }

    /**
     * Routes ViewDragHelper through the single child, tracking the sign of the last step and the
     * left at which dragging began.
     */
    private inner class DragCallback : ViewDragHelper.Callback() {
        private var dragDirection = 0
        private var dragStartLeft = -1
        private fun stateName(state: Int): String {
            return when (state) {
                ViewDragHelper.STATE_DRAGGING -> "DRAGGING"
                ViewDragHelper.STATE_IDLE -> "IDLE"
                ViewDragHelper.STATE_SETTLING -> "SETTLING"
                else -> "NONE"
            }
        }

        /**
         * Only the one hosted child can be captured.
         */
        override fun tryCaptureView(view: View, pointerId: Int): Boolean {
            Log.w("Ferris", "tryCaptureView ${view == targetView}")
            return view == targetView
        }

        /**
         * 横向可拖拽范围
         */
        override fun getViewHorizontalDragRange(child: View): Int {
            // A non-zero range lets the helper treat the child as horizontally draggable; with no
            // child it is 0.
            return getRightBound()
        }

        override fun onViewDragStateChanged(state: Int) {
            super.onViewDragStateChanged(state)
            if (state == ViewDragHelper.STATE_DRAGGING) {
                dragStartLeft = targetView?.left ?: -1
            }
            // On idle the settled left is saved and any pending state change is sent to the
            // listener.
            if (state == ViewDragHelper.STATE_IDLE) {
                dragStartLeft = -1
                dragDirection = 0

                saveTargetLeft(targetView!!.left)
                dispatchStateChange()
            }
            AppLogger.log("onViewDragStateChanged state=${state} ${stateName(state)}")
        }

        /**
         * view在水平方向移动的边界值
         */
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // Keeps the child between its own left padding and the right bound: with bound 1008,
            // 1100 becomes 1008.
            var newLeft = left
            val leftBound = targetView!!.paddingLeft
            val rightBound = getRightBound()
            newLeft = left.coerceAtLeast(leftBound)
            newLeft = newLeft.coerceAtMost(rightBound)
            return newLeft
        }

        /**
         * Returning the current top blocks all vertical movement.
         */
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            return child.top
        }

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            dragDirection = dx.toDirection()
            AppLogger.log("onViewPositionChanged dx=${dx}")
            if (changedView == targetView && dragDirection != 0 && moveDirection !== MoveDirection.UP && moveDirection !== MoveDirection.DOWN) {
                // progress is left over bound: 504 of 1008 gives 0.5, 0 when expanded and 1 at the
                // bound. Without a listener it drives the background dim.
                val progress = left.toFloat() / getRightBound()
                if (slideListener != null) {
                    slideListener?.onSlideProgress(this@HorizontalSlideLayout, changedView, progress)
                } else {
                    updateBackgroundAlpha(progress)
                }
            }
        }

        /**
         * A vertical gesture while expanded slides the child right; a tap does nothing. A fling
         * follows the velocity's sign. With no last step the total move since the drag began
         * decides. A leftward drag expands only if left is under a fifth of the bound (bound 1000:
         * 150 expands, 400 goes back right). A rightward drag goes right.
         */
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            if (moveDirection === MoveDirection.UP || moveDirection === MoveDirection.DOWN) {
                if (currentState == HorizontalSlideState.EXPANDED) {
                    smoothByDirection(1)
                }
                return
            }
            if (moveDirection === MoveDirection.INVALID) {
                return
            }

            val left = targetView!!.left
            val threshold = getRightBound() / 5

            if (xvel.absoluteValue > minFlingVelocity) {
                // 速度阈值
                smoothByDirection(xvel.toInt().toDirection())
            } else if (dragDirection == 0) {
                smoothByDirection((left - dragStartLeft).toDirection())
            } else if (dragDirection < 0) {
                // 滑动距离阈值
                when {
                    left < threshold -> {
                        smoothByDirection(dragDirection)
                    }
                    else -> {
                        smoothByDirection(1)
                    }
                }
            } else {
                smoothByDirection(dragDirection)
            }
        }
    }

    /**
     * 点击透传
     */
    private inner class PerformClickTask : Runnable {
        /**
         * One instance is reused for every posted blank click.
         */
        override fun run() {
            performClick()
        }
    }

    fun setOnSlideListener(listener: OnSlideListener?) {
        slideListener = listener
    }

    fun setDispatchTouchListener(key: View.OnTouchListener?) {
        dispatchTouchListener = key
    }

    fun setBlankClickChecker(checker: (MotionEvent) -> Boolean) {
        blankClickChecker = checker
    }

    /**
     * Makes the layout clickable so that taps reach the click path; passing null leaves it
     * clickable.
     */
    fun setOnBlankClickListener(listener: View.OnClickListener?) {
        if (!isClickable) {
            isClickable = true
        }
        blankClickListener = listener
    }

    fun setBackgroundAlphaEvalutor(evaluator: IntEvaluator) {
        backgroundAlphaEvaluator = evaluator
    }

    /**
     * Used at the next right-bound computation; the child is not moved.
     */
    fun setCollapsedOffset(offset: Int) {
        collapsedOffset = offset.toInt()
    }

    /**
     * Dims with black: progress 0 gives alpha 0x40, 1 gives 0, and 0.5 gives 32.
     */
    fun updateBackgroundAlpha(progress: Float) {
        val alpha = backgroundAlphaEvaluator.evaluate(progress, 0x40, 0x00)
        val backgroundColor = Color.argb(alpha, 0, 0, 0)
        setBackgroundColor(backgroundColor)
    }


    /**
     * onSlideProgress fires on each drag step; onStateChanged fires after the drag helper goes
     * idle, with the state from before the change.
     */
    interface OnSlideListener {
        fun onSlideProgress(layout: HorizontalSlideLayout, child: View, progress: Float)
        fun onStateChanged(
            layout: HorizontalSlideLayout, oldState: HorizontalSlideState,
            newState: HorizontalSlideState
        )
    }
}
