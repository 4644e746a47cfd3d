/*
 * Adapter for the small filter list, where every row binds a `FilterModel` through data binding.
 * Each holder keeps one `FilterItemVM` for its lifetime. On rebind it calls `updateModel` on that
 * VM instead of building a new one, and the `FilterViewModel` passed in is shared by all rows. A
 * tap is sent to `FilterViewModel.selectFilter`, and the selection state then returns through the
 * models.
 */
package com.kwai.inch.photo.adapter

import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.kwai.inch.databinding.ItemFilterViewSmallBinding
import com.kwai.inch.filter.FilterItemVM
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.model.FilterModel
import com.kwai.module.data.model.IModel
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.util.binding.ViewInflater
import com.drarotro.inch.R

class FilterListAdapter(private val mFilterViewModel: FilterViewModel) :
    BaseAdapter<BaseAdapter.ItemViewHolder>() {

    /**
     * This is written only when a bound item is selected, and this class never clears it. It holds
     * the last selected position that was bound, or -1 before any.
     */
    var selectedPosition = -1

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val viewDataBinding =
            ViewInflater.inflate(
                parent,
                R.layout.item_filter_view_small
            ) as ItemFilterViewSmallBinding
        return FilterSmallHolder(
            viewDataBinding.root
        )
    }

    inner class FilterSmallHolder(itemView: View) : ItemViewHolder(itemView) {
        override fun bindData(data: IModel, position: Int, payloads: List<Any>) {
            val dataBinding: ViewDataBinding?


            dataBinding = DataBindingUtil.bind(itemView)!!
            val filterSmallBinding = dataBinding as ItemFilterViewSmallBinding

            // The first bind creates the VM and attaches the shared view model. Later binds of a
            // recycled holder reuse the same VM and only push in the new data.
            if (null == filterSmallBinding.model) {
                filterSmallBinding.model = FilterItemVM(data as FilterModel, mFilterViewModel)
                filterSmallBinding.viewModel = mFilterViewModel
            } else {
                filterSmallBinding.model!!.updateModel(data as FilterModel)
            }
            if ((data as FilterModel).selected) {
                selectedPosition = position
            }

            // The listener is set again on every bind, so it always refers to the data most
            // recently bound.
            filterSmallBinding.root.setOnClickListener {
                mFilterViewModel.selectFilter(data as FilterModel)
            }
        }
    }
}
