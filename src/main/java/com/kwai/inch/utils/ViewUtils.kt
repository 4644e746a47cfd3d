/*
 * Holds helpers for touch and layout work: deep scroll checks that walk the view tree under a
 * touch point, a point-in-bounds test, a window-space rect, a bounds setter and a reflective flag
 * read. Both deep checks first let a RecyclerView answer from its layout manager's completely
 * visible positions. They then recurse into the children under the point, and last ask the view
 * itself with the negated direction when checkV is true.
 */
package com.kwai.inch.utils

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.kwai.common.reflect.ReflectionUtils

object ViewUtils {

    /**
     * 判断当前 view 是否可以上下滚动
     */
    fun canScrollVerticallyDeep(
        v: View,
        checkV: Boolean,
        direction: Int,
        x: Int,
        y: Int
    ): Boolean {
        // A RecyclerView with none of the three managers, or with a null manager, falls through to
        // the child scan below, since it is also a ViewGroup.
        if (v is RecyclerView) {
            // GridLayoutManager is a LinearLayoutManager, and both branches run the same test, so
            // their order does not change the answer.
            when (val layoutManager = v.layoutManager) {
                is GridLayoutManager -> {
                    if (!layoutManager.canScrollVertically()) {
                        return false
                    }
                    // 列表在顶部时，不允许下拉
                    if (direction > 0) {
                        // This is true only when item 0 is not completely visible: a first
                        // completely visible position of 3 gives true, and 0 gives false.
                        return layoutManager.findFirstCompletelyVisibleItemPosition() > 0
                    }
                    // 列表在底部时，不允许上拉
                    else {
                        return layoutManager.findLastCompletelyVisibleItemPosition() < layoutManager.itemCount - 1
                    }
                }

                is LinearLayoutManager -> {
                    if (!layoutManager.canScrollVertically()) {
                        return false
                    }
                    // 列表在顶部时，不允许下拉
                    if (direction > 0) {
                        return layoutManager.findFirstCompletelyVisibleItemPosition() > 0
                    }
                    // 列表在底部时，不允许上拉
                    else {
                        return layoutManager.findLastCompletelyVisibleItemPosition() < layoutManager.itemCount - 1
                    }
                }

                is StaggeredGridLayoutManager -> {
                    if (!layoutManager.canScrollVertically()) {
                        return false
                    }
                    val firstPositions =
                        layoutManager.findFirstCompletelyVisibleItemPositions(null)
                    val lastPositions =
                        layoutManager.findLastCompletelyVisibleItemPositions(null)
                    if (direction > 0) {
                        // The smallest position across spans decides: spans at 0 and 3 count as
                        // at the top.
                        return (firstPositions.minOrNull() ?: 0) > 0
                    } else {
                        // An empty array falls back to 0, so the result is then true only when
                        // itemCount exceeds 1.
                        return (lastPositions.maxOrNull() ?: 0) < layoutManager.itemCount - 1
                    }
                }
            }
        }
        if (v is ViewGroup) {
            val sX = v.scrollX
            val sY = v.scrollY
            val count = v.childCount
            // 倒序处理，先检查叠加在上面的 View
            for (i in count - 1 downTo 0) {
                val child: View = v.getChildAt(i)
                // x and y are in v's own space, and adding the scroll offset moves them into
                // content space. Subtracting child.left and child.top gives the child its local
                // point: x 10, scrollX 100 and child.left 80 give 30.
                if (x + sX >= child.left && x + sX < child.right
                    && y + sY >= child.top && y + sY < child.bottom
                    && canScrollVerticallyDeep(
                        child, true, direction,
                        x + sX - child.left, y + sY - child.top
                    )
                ) {
                    return true
                }
            }
        }
        // Children are always called with checkV true so each can answer for itself, while the top
        // call can pass false to leave the root out.
        return checkV && v.canScrollVertically(-direction)
    }

    /**
     * 判断 view 是否可以水平方向滚动
     */
    fun canScrollHorizontallyDeep(
        view: View,
        checkV: Boolean,
        direction: Int,
        x: Int,
        y: Int
    ): Boolean {
        // An invisible view, together with everything beneath it, counts as not scrollable.
        if (View.VISIBLE != view.visibility) {
            return false
        }
        if (view is RecyclerView) {
            val layoutManager = view.layoutManager
            // Unlike the vertical check, a RecyclerView without a LinearLayoutManager returns
            // false here instead of scanning its children.
            if (layoutManager is LinearLayoutManager) {
                if (!layoutManager.canScrollHorizontally()) {
                    return false
                }
                // -direction < 0 is the same as direction > 0, which mirrors the vertical test on
                // positions.
                if (-direction < 0) {
                    return layoutManager.findFirstCompletelyVisibleItemPosition() > 0
                } else {
                    return layoutManager.findLastCompletelyVisibleItemPosition() < layoutManager.getItemCount() - 1
                }
            }
            return false
        } else if (view is ViewGroup) {
            val sX = view.scrollX
            val sY = view.scrollY
            val count = view.childCount
            for (i in count - 1 downTo 0) {
                val child = view.getChildAt(i)
                if (x + sX >= child.left && x + sX < child.right && y + sY >= child.top
                    && y + sY < child.bottom &&
                    canScrollHorizontallyDeep(
                        child, true, direction,
                        x + sX - child.left, y + sY - child.top
                    )
                ) {
                    return true
                }
            }
        }
        return checkV && view.canScrollHorizontally(-direction)
    }

    fun isPointInView(view: View, x: Int, y: Int): Boolean {
        // All four edges are inclusive, unlike the half-open test in the deep checks, and x and y
        // must be in the parent's coordinates, as left and top are.
        return x >= view.left && x <= view.right && y >= view.top && y <= view.bottom
    }


    fun getViewRectInWindow(view: View?): Rect? {
        if (view == null) {
            return null
        }
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val rect = Rect()
        rect.left = location[0]
        rect.top = location[1]
        // The size comes from the measured width and height, so the rect only holds once the view
        // has been measured.
        rect.right = rect.left + view.measuredWidth
        rect.bottom = rect.top + view.measuredHeight
        return rect
    }

    fun setViewBounds(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Q and later set all four bounds in one call, while earlier versions set them one
            // property at a time.
            view.setLeftTopRightBottom(left, top, right, bottom)
        } else {
            view.left = left
            view.top = top
            view.right = right
            view.bottom = bottom
        }
    }

    fun isGroupFlagSet(viewGroup: ViewGroup): Boolean {
        // 通过反射读取 ViewGroup.mGroupFlags，检查其中 1 shl 19 位
        return try {
            val mGroupFlags = ReflectionUtils.forClass(ViewGroup::class.java)
                .field("mGroupFlags")
                .get(viewGroup) as Int
            // Tests bit 19 of the private field read by reflection; any failure to read it returns
            // false.
            mGroupFlags and (1 shl 19) != 0
        } catch (e: Exception) {
            false
        }
    }
}
