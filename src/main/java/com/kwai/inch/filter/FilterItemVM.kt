/*
 * Per-row binding model that wraps a FilterModel; the adapter keeps one per row and swaps new
 * models into it on rebind.
 */
package com.kwai.inch.filter

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.kwai.inch.model.FilterModel

class FilterItemVM(
    filterModel: FilterModel,
    vm: FilterViewModel
) :
    BaseObservable() {
    /**
     * 当前对应的model data
     */
    var filterModel: FilterModel = filterModel
        private set

    private var ready = true

    fun getCoverUrl(): String? {
        return filterModel.cover
    }

    @Bindable
    fun isSelected(): Boolean {
        return ready && filterModel.selected
    }

    /**
     * notifyChange refreshes every bound property at once, so the non-Bindable cover url is
     * rebound too.
     */
    fun updateModel(model: FilterModel) {
        this.filterModel = model
        ready = true
        notifyChange()
    }

}
