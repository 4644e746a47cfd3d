/*
 * An Rx filter step that keeps only the filter models whose processConfig is set.
 */
package com.kwai.inch.photo.adapter

import com.kwai.inch.model.FilterModel
import io.reactivex.functions.Predicate

internal object HasProcessConfigPredicate : Predicate<FilterModel> {
    override fun test(filter: FilterModel): Boolean = filter.processConfig != null
}
