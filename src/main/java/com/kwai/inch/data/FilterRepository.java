/*
 * Declares reactive access to filter list data wrapped in a response envelope, plus a way to store
 * a filter set.
 */
package com.kwai.inch.data;

import com.kwai.inch.model.FilterData;
import com.kwai.module.data.dto.BaseResponse;

import io.reactivex.Observable;

/**
 * 滤镜仓库
 */
public interface FilterRepository {

    /**
     * 拉取滤镜列表数据
     */
    Observable<BaseResponse<FilterData>> fetchFilters();

    Observable<BaseResponse<FilterData>> fetchLatestFilters();

    void cacheFilters(FilterData filterData);
}
