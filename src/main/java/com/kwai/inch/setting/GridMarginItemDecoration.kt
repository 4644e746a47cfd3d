package com.kwai.inch.setting

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cells of a grid of spanCount columns (sizes in pixels): horizontalSpace between columns, verticalSpace
 * between rows, topEdge above the first row, bottomEdge below the last, sideEdge left and right.
 */
class GridMarginItemDecoration(
    private val spanCount: Int,
    horizontalSpace: Float,
    verticalSpace: Float,
    private val topEdge: Int,
    bottomEdge: Float,
    sideEdge: Float
) : RecyclerView.ItemDecoration() {
    private val horizontalSpace = horizontalSpace.toInt()
    private val verticalSpace = verticalSpace.toInt()
    private val bottomEdge = bottomEdge.toInt()
    private val sideEdge = sideEdge.toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        val column = position % spanCount
        // Each cell gives up the same width, so the columns stay equal.
        val total = 2 * sideEdge + (spanCount - 1) * horizontalSpace
        outRect.left = sideEdge + column * horizontalSpace - column * total / spanCount
        outRect.right = (column + 1) * total / spanCount - sideEdge - column * horizontalSpace
        outRect.top = if (position < spanCount) topEdge else verticalSpace
        val lastRowStart = count - 1 - (count - 1) % spanCount
        outRect.bottom = if (position >= lastRowStart) bottomEdge else 0
    }
}
