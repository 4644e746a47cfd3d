package com.kwai.inch.data

import com.kwai.inch.model.FilterData
import com.kwai.module.data.dto.BaseResponse
import io.reactivex.functions.Function
import io.reactivex.v
import io.reactivex.z

/**
 * Wraps filter data as the data of a new BaseResponse.
 */
internal object FilterDataWrapper : Function<FilterData, z<out BaseResponse<FilterData>>> {
    override fun apply(t: FilterData): z<out BaseResponse<FilterData>> {
        return v.h(BaseResponse<FilterData>().apply { data = t })
    }
}
