/*
 * Declares one Retrofit GET endpoint whose Observable emits VIP product filter data inside a
 * BaseResponse.
 */
package com.kwai.inch.api;

import com.kwai.inch.model.FilterData;
import com.kwai.module.data.dto.BaseResponse;

import io.reactivex.Observable;

public interface VipProductApi {

    @retrofit2.http.GET("vip/product")
    Observable<BaseResponse<FilterData>> getVipProductFilters();
}
