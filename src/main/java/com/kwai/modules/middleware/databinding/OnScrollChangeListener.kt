/*
 * Forwards RecyclerView scroll callbacks to the two single-method listener interfaces, passing on
 * the new state or the dx and dy deltas but not the RecyclerView. A listener left null means its
 * event is dropped.
 */
package com.kwai.modules.middleware.databinding

import androidx.recyclerview.widget.RecyclerView

class OnScrollChangeListener : RecyclerView.OnScrollListener() {
    var scrolledListener: RecyclerViewBindingAdapter.OnScrolledListener? = null
    var stateListener: RecyclerViewBindingAdapter.OnScrollStateListener? = null

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        stateListener?.onScrollStateChanged(newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrolledListener?.onScrolled(dx, dy)
    }
}
