/*
 * Adapter for the filter list that draws each FilterModel in a small or big row layout, chosen by
 * styleState. Setting styleState refreshes every row, and both the view type and the created
 * holder follow the current style. Each holder stores one FilterItemVM in its binding, together
 * with the FilterViewModel. The FilterItemVM is created on the first bind and updated on later
 * binds.
 */
package com.kwai.inch.filter

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.kwai.inch.databinding.ItemFilterViewBigBinding
import com.kwai.inch.databinding.ItemFilterViewSmallBinding
import com.kwai.inch.model.FilterModel
import com.kwai.module.data.model.IModel
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.adapter.BaseAdapter.ItemViewHolder
import com.kwai.modules.middleware.inflate.ViewInflater
import com.drarotro.inch.R
import org.koin.core.KoinComponent

/**
 * 滤镜列表adapter
 */
class FilterListAdapter(private val mFilterViewModel: FilterViewModel) :
    BaseAdapter<ItemViewHolder>(), KoinComponent {

    /**
     * Changing the style refreshes every row, so rows pick up the new layout.
     */
    var styleState = FilterStyleState.STYLE_SMALL
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Big maps to 1 and small to 0, so rows of the two layouts get different types and are not
     * reused for each other.
     */
    override fun getItemViewType(position: Int): Int {
        return if (styleState == FilterStyleState.STYLE_BIG) 1 else 0
    }

    /**
     * The layout is chosen from styleState, not from viewType. Both come from the same field, so
     * for example STYLE_BIG gives type 1 and the big layout.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        if (styleState == FilterStyleState.STYLE_BIG) {
            return FilterBigHolder(
                ViewInflater.inflateBinding<ItemFilterViewBigBinding>(
                    parent,
                    R.layout.item_filter_view_big
                ).root
            )
        } else {
            return FilterSmallHolder(
                ViewInflater.inflateBinding<ItemFilterViewSmallBinding>(
                    parent,
                    R.layout.item_filter_view_small
                ).root
            )
        }
    }


    inner class FilterBigHolder(view: View) :
        ItemViewHolder(view) {
        override fun bindData(data: IModel, position: Int, payloads: List<Any>) {
            // This gets the row's data binding. A reused row keeps its FilterItemVM and only
            // replaces the model, which triggers notifyChange.
            val binding: ItemFilterViewBigBinding = DataBindingUtil.bind(itemView)!!
            if (binding.filterItem == null) {
                binding.filterItem = FilterItemVM(data as FilterModel, mFilterViewModel!!)
                binding.setFilterViewModel(mFilterViewModel)
            } else {
                binding.filterItem!!.updateModel(data as FilterModel)
            }
        }
    }


    inner class FilterSmallHolder(view: View) :
        ItemViewHolder(view) {
        override fun bindData(data: IModel, position: Int, payloads: List<Any>) {
            // Same flow as the big holder, using the small row binding.
            val binding: ItemFilterViewSmallBinding = DataBindingUtil.bind(itemView)!!
            if (binding.filterItem == null) {
                binding.filterItem = FilterItemVM(data as FilterModel, mFilterViewModel!!)
                binding.setFilterViewModel(mFilterViewModel)
            } else {
                binding.filterItem!!.updateModel(data as FilterModel)
            }
        }
    }

}
