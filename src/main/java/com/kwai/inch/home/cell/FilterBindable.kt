/*
 * Lets an object take a filter and then receive later filter updates.
 */
package com.kwai.inch.home.cell

import com.kwai.inch.model.FilterModel

interface FilterBindable {
    fun attachFilter(filterModel: FilterModel)

    // Does nothing by default.
    fun updateFilter(filterModel: FilterModel) {
    }
}
