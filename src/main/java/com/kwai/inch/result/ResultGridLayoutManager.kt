package com.kwai.inch.result

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The grid of result photos. An adapter change that lands while a layout pass is under way (new
 * shots arrive from the camera at any time) can leave stale positions; such a pass is dropped and
 * the next one lays the grid out anew instead of crashing.
 */
class ResultGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            requestLayout()
        }
    }
}
