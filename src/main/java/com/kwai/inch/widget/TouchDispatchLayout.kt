/*
 * Hands touch events to its children itself instead of by hit position. Children are ordered by z
 * ascending, and views registered through setPreTouchOrderView are moved to the top of that order.
 * dispatchTouchEvent offers each event from top to bottom, except that a child found by
 * findNestedGroupChild takes every event alone. sortedChildrenList rebuilds the order on each read
 * into one reused list. dispatchTouchEvent turns on custom drawing order and dispatchDraw turns it
 * off before drawing, so getChildDrawingOrder returns a sorted index only between a touch and the
 * next draw.
 */
package com.kwai.inch.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.kwai.inch.utils.ViewUtils
import com.kwai.inch.utils.getActionName
import com.kwai.modules.log.AppLogger

@Deprecated(message = "使用HorizontalDrawerLayout")
class TouchDispatchLayout : FrameLayout {
    /**
     * Most recent first; index 0 ends up topmost.
     */
    private val preTouchOrderViews = mutableListOf<View>()


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var extraTouchListener: OnTouchListener? = null

    private var sortedChildren: ArrayList<View>? = null

    private val sortedChildrenList: List<View>?
        get() {
            val count = childCount
            if (count <= 1) return null // Early return for trivial case

            if (sortedChildren == null) {
                sortedChildren = ArrayList(count)
            } else {
                sortedChildren?.clear()
                sortedChildren?.ensureCapacity(count)
            }

            // Insert sort by Z, ascending
            var i = 0
            while (i < count) {
                val child = getChildAt(i)
                val z = child.z
                var j = i
                // The test uses > so children with equal z keep their child order. Example: z
                // values 0, 2, 1 for a, b, c give a, c, b.
                while (j > 0 && sortedChildren!![j - 1].z > z) j--
                sortedChildren!!.add(j, child)
                i++
            }

            val preTouchCount = preTouchOrderViews.size
            // Walking from the end means index 0 is moved last and so ends on top; views that are
            // no longer children are skipped.
            for (orderIndex in preTouchCount - 1 downTo 0) {
                val view = preTouchOrderViews[orderIndex]
                if (indexOfChild(view) >= 0) {
                    if (sortedChildren!!.remove(view)) {
                        sortedChildren!!.add(view)
                    }
                }
            }
            return sortedChildren
        }


    private fun checkIsChild(secondNestedGroupTouchView: View) {
        // Throws IllegalArgumentException when the view is not a direct child.
        require(indexOfChild(secondNestedGroupTouchView) != NO_ID) { "$secondNestedGroupTouchView must is child of OrderDrawFrameLayout" }
    }

    private fun findNestedGroupChild(): View? {
        val count: Int = childCount
        for (i in 0 until count) {
            val view: View = getChildAt(i)
            if (view is ViewGroup && ViewUtils.isGroupFlagSet(view)) {
                return view
            }
        }
        return null
    }

    fun setExtraTouchListener(touchListener: OnTouchListener?) {
        extraTouchListener = touchListener
    }

    fun setPreTouchOrderView(nestedGroupTouchView: View) {
        checkIsChild(nestedGroupTouchView)
        if (preTouchOrderViews.contains(nestedGroupTouchView)) {
            preTouchOrderViews.remove(nestedGroupTouchView)
        }
        // Inserting at index 0 gives the latest call the top spot; any earlier entry was removed
        // first, so the view appears only once.
        preTouchOrderViews.add(0, nestedGroupTouchView)
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return super.dispatchTouchEvent(ev)

        AppLogger.debug("INCH dispatchTouchEvent action=${ev.getActionName()}")

        //Note: 外的监听器优先获得执行
        extraTouchListener?.onTouch(this, ev)

        isChildrenDrawingOrderEnabled = true
        val orderedList = sortedChildrenList
        if (!orderedList.isNullOrEmpty()) {
            //从上到下依赖分发
            val indexOfLast = orderedList.size - 1
            val nestedGroupTouchView = findNestedGroupChild()
            for (index in indexOfLast downTo 0) {
                val child = orderedList[index]
                if (nestedGroupTouchView != null) {
                    if (nestedGroupTouchView == child) {
                        // Every other child is skipped, and this child's result is returned.
                        return child.dispatchTouchEvent(ev)
                    } else {
                        continue
                    }
                } else {
                    val handler = child.dispatchTouchEvent(ev)
                    AppLogger.info("TouchDispatchLayout dispatchTouchEvent handled=$handler event=${ev.action} child=$child")
                    // Only a handled MOVE or UP stops the walk; DOWN and other actions reach every
                    // child in turn.
                    if (ev.action == MotionEvent.ACTION_MOVE && handler) {
                        return true
                    } else if (ev.action == MotionEvent.ACTION_UP && handler) {
                        return true
                    }
                }
            }
            // Reports the event as consumed whenever there are at least two children, whether or
            // not a child handled it.
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun dispatchDraw(canvas: Canvas) {
        isChildrenDrawingOrderEnabled = false
        super.dispatchDraw(canvas)
    }

    private fun getChildDrawIndex(orderedList: List<View>, childCount: Int, i: Int): Int {
        // Finds where the child at position i sits in the ordered list. With order a, c, b, i = 1
        // (b) gives 2. A child missing from the list keeps i.
        val index = orderedList.indexOf(getChildAt(i))
        if (index < 0)
            return i
        if (index >= childCount)
            throw IndexOutOfBoundsException("getDrawOrder() returned invalid index $index (child count is $childCount )")
        return index
    }

    override fun getChildDrawingOrder(childCount: Int, i: Int): Int {
        if (isChildrenDrawingOrderEnabled) {
            val orderedList: List<View>? = sortedChildrenList
            if (orderedList != null && !orderedList.isEmpty()) {
                return getChildDrawIndex(orderedList, childCount, i)
            }
        }
        return i
    }

}
