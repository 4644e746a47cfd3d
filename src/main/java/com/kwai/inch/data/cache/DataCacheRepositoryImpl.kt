/*
 * Turns country and filter models into JSON and saves them as database cache entities, each tagged
 * with a type code, the current base URL and the app version code. It reads them back by the same
 * type code and base URL. Saves and reads have to agree on these keys. Country entries are written
 * with type "2" and queried with 2. Filter entries get getCacheType, which returns 1 for
 * FilterData, and are queried with 1. Reads subscribe on the IO scheduler and decode the stored
 * JSON with Gson through the private mapper objects.
 */
package com.kwai.inch.data.cache

import android.content.Context
import app.json.GsonUtils
import app.concurrent.rx.RxSchedulers
import com.kwai.common.android.DeviceInfo
import com.kwai.inch.api.BaseUrlHolder
import com.kwai.inch.model.CountryData
import com.kwai.inch.model.FilterData
import com.kwai.modules.arch.data.cache.CacheData
import com.kwai.modules.arch.data.cache.DatabaseCacheData
import com.kwai.modules.arch.data.cache.db.entity.DataCacheEntity
import com.kwai.modules.arch.data.cache.where.DatabaseWhere
import io.reactivex.Single
import io.reactivex.functions.Function
import org.koin.core.KoinComponent
import org.koin.core.get

class DataCacheRepositoryImpl(private val appContext: Context) : KoinComponent,
    FilterCache {

  /**
   * Resolved from Koin on the first save or read, without synchronisation.
   */
  private val cacheManager: DataCacheManager by lazy(mode = LazyThreadSafetyMode.NONE) {
    get<DataCacheManager>()
  }

  // Cache country list
  override fun saveCountry(data: CountryData) {
    val cache = cacheManager.cache
    val dataCacheEntity = DataCacheEntity().apply {
      content = GsonUtils.toJson(data)
      updateTime = System.currentTimeMillis()
      versionCode = DeviceInfo.getVersionCode(appContext)
      extra = "country data"
      host = BaseUrlHolder.instance.getBaseUrl()
      // A literal "2" that matches what getCacheType returns for CountryData, which keeps it in
      // line with the type used by getCountries.
      type = "2"
    }
    cache.save(DatabaseCacheData(dataCacheEntity))
  }

  // Cache lookup list
  override fun saveFilters(data: FilterData) {
    val cache = cacheManager.cache
    val dataCacheEntity = DataCacheEntity().apply {
      content = GsonUtils.toJson(data)
      updateTime = System.currentTimeMillis()
      versionCode = DeviceInfo.getVersionCode(appContext)
      extra = "lookup data"
      host = BaseUrlHolder.instance.getBaseUrl()
      // For a FilterData argument this always yields "1", the type that getFilters queries.
      type = getCacheType(data).toString()
    }
    cache.save(DatabaseCacheData(dataCacheEntity))
  }

  // Read cached country list
  override fun getCountries(): Single<CountryData> {
    // The query keys on the base URL at call time, so it matches entries saved under that same
    // host value.
    return cacheManager.cache.queryAsync(
        DatabaseWhere(2, BaseUrlHolder.instance.getBaseUrl())
    )
        .map(CountryDataMapper)
        .subscribeOn(RxSchedulers.ioScheduler())
  }

  override fun getFilters(): Single<FilterData> {
    return cacheManager.cache.queryAsync(
        DatabaseWhere(1, BaseUrlHolder.instance.getBaseUrl())
    )
        .map(FilterDataMapper)
        .subscribeOn(RxSchedulers.ioScheduler())
  }

  /**
   * Decodes the entity's JSON content back into FilterData for getFilters; the country mapper
   * below does the same for CountryData.
   */
  private object FilterDataMapper : Function<CacheData<DataCacheEntity>, FilterData> {
    override fun apply(cacheData: CacheData<DataCacheEntity>): FilterData {
      return GsonUtils.fromJson(cacheData.data.content, FilterData::class.java)
    }
  }

  private object CountryDataMapper : Function<CacheData<DataCacheEntity>, CountryData> {
    override fun apply(cacheData: CacheData<DataCacheEntity>): CountryData {
      return GsonUtils.fromJson(cacheData.data.content, CountryData::class.java)
    }
  }
}
