/*
 * Keeps only the items on screen attached. onLayoutChildren lays out a row from the first attached
 * view, or from position 0. scrollHorizontallyBy asks fill to add views at the edge being
 * uncovered and to say how far the row may move, shifts all children by that much, then recycles
 * the views fully off screen. nextPosition does the wrapping: with looping it steps from the last
 * index to 0 and back, and without it it returns null at either end, which stops the filling.
 */
package com.kwai.inch.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the items out in one horizontal row. With looping on, the row wraps: after the last item
 * comes the first again, in both directions, so the row can scroll without end.
 */
class LooperLayoutManager : RecyclerView.LayoutManager() {

    private var looperEnable = true

    fun setLooperEnable(enable: Boolean) {
        looperEnable = enable
    }

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount <= 0 || state.isPreLayout) {
            return
        }
        // Relayout keeps the current first item and its left offset, so a data change does not
        // jump the row to its start. An anchor whose position no longer exists is dropped, and the
        // row restarts at 0.
        val anchor = getChildAt(0)?.takeIf { getPosition(it) < itemCount }
        var left = anchor?.let { getDecoratedLeft(it) } ?: 0
        var position: Int? = anchor?.let { getPosition(it) } ?: 0
        detachAndScrapAttachedViews(recycler)
        var count = 0
        // count allows each item once per pass, so a looping row of a few narrow items is not
        // repeated to fill the width.
        while (left < width && position != null && count++ < itemCount) {
            left += addAt(recycler, position, left, true)
            position = nextPosition(position, 1)
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (childCount == 0) {
            return 0
        }
        val travel = fill(dx, recycler)
        offsetChildrenHorizontal(-travel)
        recycleOutside(recycler)
        return travel
    }

    /** Adds the views that dx uncovers; returns how far the row may move. */
    private fun fill(dx: Int, recycler: RecyclerView.Recycler): Int {
        if (dx > 0) {
            while (true) {
                val last = getChildAt(childCount - 1) ?: return 0
                val right = getDecoratedRight(last)
                // Enough is laid out once the last view, moved by dx, still reaches the right
                // edge. With width 1080, right 1100 and dx 30, 1070 < 1080, so one more item is
                // added first.
                if (right - dx >= width) return dx
                // At the end of a row that does not loop, the scroll is cut to what remains: right
                // 1100 and width 1080 allow 20, and a row already inside the width allows 0.
                val next = nextPosition(getPosition(last), 1) ?: return maxOf(0, right - width)
                addAt(recycler, next, right, true)
            }
        } else {
            while (true) {
                val first = getChildAt(0) ?: return 0
                val left = getDecoratedLeft(first)
                if (left - dx <= 0) return dx
                val previous = nextPosition(getPosition(first), -1) ?: return minOf(0, left)
                addAt(recycler, previous, left, false)
            }
        }
    }

    private fun nextPosition(position: Int, step: Int): Int? {
        val next = position + step
        return when {
            next in 0 until itemCount -> next
            // Adding itemCount before the modulo maps -1 to the last index: with 5 items, -1
            // becomes 4 and 5 becomes 0.
            looperEnable -> (next + itemCount) % itemCount
            else -> null
        }
    }

    /** Lays one item out with its left (or right, when before) edge at x; returns its width. */
    private fun addAt(recycler: RecyclerView.Recycler, position: Int, x: Int, after: Boolean): Int {
        val view = recycler.getViewForPosition(position)
        if (after) addView(view) else addView(view, 0)
        measureChildWithMargins(view, 0, 0)
        val w = getDecoratedMeasuredWidth(view)
        val h = getDecoratedMeasuredHeight(view)
        val left = if (after) x else x - w
        // Each item is aligned to the top padding, whatever its height.
        layoutDecorated(view, left, paddingTop, left + w, paddingTop + h)
        return w
    }

    private fun recycleOutside(recycler: RecyclerView.Recycler) {
        for (i in childCount - 1 downTo 0) {
            val child: View = getChildAt(i) ?: continue
            // A view whose right edge is exactly 0, or whose left edge equals the width, is kept.
            if (getDecoratedRight(child) < 0 || getDecoratedLeft(child) > width) {
                removeAndRecycleView(child, recycler)
            }
        }
    }
}
