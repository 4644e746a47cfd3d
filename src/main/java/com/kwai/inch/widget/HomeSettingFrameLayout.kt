/*
 * Frame layout that decides when a horizontal drag should be taken from its children, and that
 * moves its first child aside before its first measure. onInterceptTouchEvent records the down
 * point, fixes a MoveDirection on the first move through TouchDirectionHelper, and takes the
 * gesture when nothing visible under the finger can still scroll that way and the helper accepts
 * the direction. Taken events go to onTouchEvent, which feeds them to a TouchGestureDetector.
 * moveDirection lasts for one gesture and is cleared on up and cancel so each new gesture is
 * detected afresh.
 */
package com.kwai.inch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.common.android.DimenUtils
import com.kwai.common.android.ScreenUtils
import com.kwai.inch.utils.TouchEventFormatter
import com.kwai.modules.log.LogManager
import gesture.motion.kit.core.TouchGestureDetector

class HomeSettingFrameLayout : FrameLayout {

    /**
     * Set once the first child has been moved, so onMeasure moves it only one time.
     */
    private var hasShifted = false
    private var downX = 0f
    private var downY = 0f
    private val menuWidth = DimenUtils.dp2px(80f)
    // 偏移菜单宽度即可隐藏
    private val slideOffset = ScreenUtils.getScreenWidth() - menuWidth
    private val scrollListener = GestureScrollListener()
    /**
     * INVALID means undecided; otherwise it holds the direction fixed at the first move of the
     * gesture.
     */
    private var moveDirection: MoveDirection = MoveDirection.INVALID
    private val gestureDetector: TouchGestureDetector = TouchGestureDetector(context, scrollListener)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Passes scrolls on to the base listener unchanged.
     */
    class GestureScrollListener : TouchGestureDetector.SimpleGestureListener() {
        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    /**
     * 判断是否能滑动
     */
    private fun canScrollAt(dx: Int, x: Int, y: Int): Boolean {
        return canScrollView(this, true, dx, x, y)
    }

    /**
     * Recursive hit test in v's coordinates: true if a visible view under (x, y), or that view
     * itself, can scroll against the drag. Children are tried last to first, topmost drawn first,
     * and the point is moved into each child's space by adding the parent's scroll and subtracting
     * the child's left and top. Hidden or gone views never count.
     */
    private fun canScrollView(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        val visibility: Int = v.getVisibility()
        if (visibility != View.VISIBLE) {
            return false
        }
        if (v is RecyclerView) {
            val layoutManager: RecyclerView.LayoutManager? = v.getLayoutManager()
            if (layoutManager is LinearLayoutManager) {
                val l = layoutManager as LinearLayoutManager?
                if (!layoutManager.canScrollHorizontally()) return false
                // -dx < 0 means the finger moved right, so the list can only follow if the first
                // item is not yet fully shown; e.g. dx = 20 with first completely visible position 0
                // gives false. Otherwise it needs the last item not yet fully shown.
                return if (-dx < 0) {
                    l!!.findFirstCompletelyVisibleItemPosition() > 0
                } else {
                    l!!.findLastCompletelyVisibleItemPosition() < l.getItemCount() - 1
                }
            }
            // A RecyclerView with another kind of layout manager never counts, and its children
            // are not searched.
            return false
        } else  {
            if (v is ViewGroup) {
                val scrollX: Int = v.getScrollX()
                val scrollY: Int = v.getScrollY()
                val group = v
                for (i in group.getChildCount() - 1 downTo 0) {
                    val child: View = group.getChildAt(i)
                    if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop() && y + scrollY < child.getBottom()
                        && canScrollView(child, true, dx, x + scrollX - child.getLeft(), y + scrollY - child.getTop())
                    ) {
                        return true
                    }
                }
            }
        }
        // Reached when no child under the point claimed the drag; the view's own horizontal check
        // is asked in the direction opposite the finger's motion.
        return checkV && v.canScrollHorizontally(-dx)
    }

    private fun shouldHandleTouch(ev: MotionEvent): Boolean {
        val touchX = ev.x
        val touchY = ev.y
        // Measured from the down point, so dx is the total drag so far, not the step since the
        // last event.
        val dx = (touchX - downX).toInt()
        val x = touchX.toInt()
        val y = touchY.toInt()
        val canScroll = canScrollAt(dx, x, y)
        // Both must hold: nothing under the finger scrolls that way, and the helper accepts the
        // locked direction.
        return !canScroll && TouchDirectionHelper.canHandle(moveDirection)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // super runs first so interception and children see this event with the current direction;
        // the reset follows, so every up or cancel clears it even if nobody handled it.
        val handled = super.dispatchTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            moveDirection = MoveDirection.INVALID
        }
        return handled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val x = ev.x
                val y = ev.y
                val dx = (x - downX).toInt()
                val dy = (y - downY).toInt()
                if (moveDirection == MoveDirection.INVALID) {
                    // Detected once per gesture from the total offset at the first move, then kept
                    // until up or cancel.
                    moveDirection = TouchDirectionHelper.detect(context, dx, dy)
                }
                if (shouldHandleTouch(ev)) {
                    return true
                }
            }
            MotionEvent.ACTION_UP -> {
                val canHandle = shouldHandleTouch(ev)
                //down 和 move 均不处理，保留也没用
                moveDirection = MoveDirection.INVALID
                // Up gets the same test as a move, using the direction before it was cleared.
                return canHandle
            }
            MotionEvent.ACTION_CANCEL -> {
                //每次event的执行顺序都是 interceptTouch -> 往childView依次分发 -> onTouchEvent
                moveDirection = MoveDirection.INVALID
            }
        }
        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 首先将 menu 菜单预先移走后即不可见
        if (!hasShifted && childCount > 1) {
            val settingView: View = getChildAt(0)
            val fX = settingView.x
            if (fX != -slideOffset.toFloat()) {
                settingView.x = slideOffset.toFloat()
                hasShifted = true
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Cleared before the detector runs; dispatchTouchEvent clears it again afterwards.
        if (ev.actionMasked == MotionEvent.ACTION_UP) {
            moveDirection = MoveDirection.INVALID
        }

        // Whether this returns true on the down event decides if the layout keeps getting the rest
        // of the gesture.
        val handled = gestureDetector.onTouchEvent(ev)
        LogManager.tag("ray_f").info("${javaClass.simpleName} onTouchEvent ev ${TouchEventFormatter.format(ev)} handle $handled")
        return handled
    }
}
