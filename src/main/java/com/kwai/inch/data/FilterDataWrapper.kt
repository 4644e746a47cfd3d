/*
 * Wraps a FilterData into a Single that emits a new BaseResponse whose data is that FilterData,
 * for use with flatMap.
 */
package com.kwai.inch.data

import com.kwai.inch.model.FilterData
import com.kwai.module.data.dto.BaseResponse
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource

internal object FilterDataWrapper : Function<FilterData, SingleSource<out BaseResponse<FilterData>>> {
    override fun apply(t: FilterData): SingleSource<out BaseResponse<FilterData>> {
        return Single.just(BaseResponse<FilterData>().apply { data = t })
    }
}
