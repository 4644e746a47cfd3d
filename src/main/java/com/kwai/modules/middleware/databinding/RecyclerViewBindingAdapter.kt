/*
 * Data-binding adapters for RecyclerView: "adapter" installs a BaseRecyclerAdapter, and "dataList"
 * pushes items into whatever adapter is already installed. The adapter therefore has to be bound
 * before the list arrives, or the items go nowhere.
 */
package com.kwai.modules.middleware.databinding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.kwai.modules.middleware.adapter.BaseRecyclerAdapter

object RecyclerViewBindingAdapter {
    @JvmStatic
    @BindingAdapter(
        value = ["adapter"],
        requireAll = false
    )
    fun <T, VH : RecyclerView.ViewHolder> bindAdapter(
        recyclerView: RecyclerView,
        adapter: BaseRecyclerAdapter<T, VH>
    ) {
        recyclerView.adapter = adapter
    }

    @JvmStatic
    @BindingAdapter(
        value = ["dataList"],
        requireAll = false
    )
    /**
     * A null list leaves the RecyclerView untouched, as does a missing adapter or one that is not
     * a BaseRecyclerAdapter.
     */
    fun <T> bindDataList(recyclerView: RecyclerView, list: List<T>?) {
        if (list != null) (recyclerView.adapter as? BaseRecyclerAdapter<T, *>)?.setItems(list)
    }

    interface OnScrollStateListener {
        fun onScrollStateChanged(newState: Int)
    }

    interface OnScrolledListener {
        fun onScrolled(dx: Int, dy: Int)
    }
}
