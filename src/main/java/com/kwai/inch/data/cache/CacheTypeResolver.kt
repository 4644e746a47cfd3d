package com.kwai.inch.data.cache

import com.kwai.inch.model.CountryData
import com.kwai.inch.model.FilterData
import com.kwai.module.data.model.BModel

// Database cache type of a model, -1 if the model has none
fun getCacheType(data: BModel): Int {
  // These numbers are the type keys written and queried by DataCacheRepositoryImpl.
  return when (data) {
    is FilterData -> 1
    is CountryData -> 2
    else -> -1
  }
}
