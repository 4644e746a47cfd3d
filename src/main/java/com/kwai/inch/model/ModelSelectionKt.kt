/*
 * Marks a model selected in a recycler adapter and, when asked, deselects every other selected
 * BaseModel item; a null model with clearOthers deselects all.
 */
package com.kwai.inch.model

import com.kwai.module.data.model.IModel
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.adapter.BaseRecyclerAdapter

/**
 * 选中 model，clearOthers 为 true 时取消列表中其他项的选中状态
 */
fun <Model : BaseModel, VH : BaseAdapter.ItemViewHolder> selectModel(
    model: Model?,
    clearOthers: Boolean,
    adapter: BaseRecyclerAdapter<IModel, VH>
) {
    if (model != null) {
        model.selected = true
        // A negative position means the model is not in the list, so no row is notified.
        adapter.getItemPosition(model).takeIf {
            it >= 0
        }?.let {
            adapter.notifyItemChanged(it)
        }
    }
    if (clearOthers) {
        adapter.items.forEachIndexed { index, item ->
            if (item != model && item is BaseModel) {
                // Only rows whose selection changes are refreshed.
                if (item.selected) {
                    item.selected = false
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }
}
