/*
 * An Rx flatMap step that sends a filter model through ProcessorHandler.process and emits whatever
 * models that chain produces.
 */
package com.kwai.inch.photo.adapter

import com.kwai.inch.model.FilterModel
import com.kwai.inch.processor.ProcessorHandler
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object FilterChainMapper : Function<FilterModel, ObservableSource<out FilterModel>> {
    override fun apply(filter: FilterModel): ObservableSource<out FilterModel> {
        return ProcessorHandler.process(filter)
    }
}
