/*
 * Loads the country code list through the base data loader, either from the cache repository or
 * from the API. When data arrives it is wrapped in CountryData and saved twice, once to the cache
 * repository and once to shared preferences, before the base class is told about it. Cached
 * CountryData is wrapped back into a BaseResponse so that both sources return the same type.
 */
package com.kwai.inch.data.loader

import com.kwai.inch.api.ApiService
import com.kwai.inch.config.SharePreferenceUtils
import com.kwai.inch.data.cache.FilterCache
import com.kwai.inch.model.CountryCode
import com.kwai.inch.model.CountryData
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.data.respository.BaseDataLoader
import com.kwai.modules.arch.data.respository.IDataLoader
import com.kwai.modules.log.AppLogger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import org.koin.java.KoinJavaComponent

class CountryCodeLoader(private val apiService: ApiService) : BaseDataLoader<List<CountryCode>>() {

  /**
   * Injected from the global Koin instance the first time it is used.
   */
  private val cacheRepository: FilterCache by KoinJavaComponent.getKoin().inject()

  override fun onDataLoaded(data: List<CountryCode>, params: IDataLoader.LoadParams?) {
    AppLogger.e("cacheData data=$data")
    // Both saves run before super.onDataLoaded, so the cache holds the list by the time the base
    // class handles it.
    cacheRepository.saveCountry(CountryData(data))
    SharePreferenceUtils.setCountryData(CountryData(data))
    super.onDataLoaded(data, params)
  }

  override fun isCacheEnabled(): Boolean {
    return true
  }

  override fun getLoaderName(): String {
    return "CountryCodeLoader"
  }

  override fun getCacheResourceObservable(params: IDataLoader.LoadParams?): Observable<BaseResponse<List<CountryCode>>> {
    return cacheRepository.getCountries()
        .flatMap(CountryListMapper)
        .toObservable()
  }

  override fun getRemoteResourceObservable(params: IDataLoader.LoadParams?): Observable<BaseResponse<List<CountryCode>>> {
    return apiService.getCountryCodes()
  }

  /**
   * Builds a fresh BaseResponse and sets only its data field to the cached list; every other field
   * keeps its default value.
   */
  private object CountryListMapper :
      Function<CountryData, SingleSource<out BaseResponse<List<CountryCode>>>> {
    override fun apply(countryData: CountryData): SingleSource<out BaseResponse<List<CountryCode>>> {
      val dto = BaseResponse<List<CountryCode>>()
      dto.data = countryData.countryList
      return Single.just(dto)
    }

  }
}
