/*
 * Cache contract for filter and country data: reads come back as a Single, and both saves are
 * marked to run on a worker thread rather than the main thread.
 */
package com.kwai.inch.data.cache;

import androidx.annotation.WorkerThread;

import com.kwai.inch.model.CountryData;
import com.kwai.inch.model.FilterData;

import io.reactivex.Single;

/**
 * 滤镜从缓存数据
 */
public interface FilterCache {

    Single<FilterData> getFilters();

    Single<CountryData> getCountries();

    @WorkerThread
    void saveFilters(FilterData filterData);

    @WorkerThread
    void saveCountry(CountryData countryData);
}
