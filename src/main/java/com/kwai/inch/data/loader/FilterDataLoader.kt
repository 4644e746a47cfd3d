/*
 * Loads filter data through the base loader, with one entry point that uses the cache before the
 * network and one that forces the network. Every response that passes through
 * handleRequestResponse has its disabled filter models removed. Each loaded result is given to the
 * repository for caching after the base class has handled it.
 */
package com.kwai.inch.data.loader

import app.concurrent.rx.RxSchedulers
import com.kwai.inch.data.FilterRepository
import com.kwai.inch.model.FilterData
import com.kwai.inch.model.FilterModel
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.data.respository.BaseDataLoader
import com.kwai.modules.arch.data.respository.IDataLoader
import io.reactivex.Observable

class FilterDataLoader(private val repository: FilterRepository) : BaseDataLoader<FilterData>() {

  override fun onDataLoaded(data: FilterData, params: IDataLoader.LoadParams?) {
    super.onDataLoaded(data, params)
    repository.cacheFilters(data)
  }

  override fun isCacheEnabled(): Boolean {
    return false
  }

  override fun getLoaderName(): String {
    return "FilterDataLoader"
  }

  /**
   * Here the cache source is the repository's fetchLatestFilters and not a local store.
   */
  override fun getCacheResourceObservable(params: IDataLoader.LoadParams?): Observable<BaseResponse<FilterData>> {
    return repository.fetchLatestFilters()
  }

  override fun getRemoteResourceObservable(params: IDataLoader.LoadParams?): Observable<BaseResponse<FilterData>> {
    return repository.fetchFilters()
  }

  /** Returns filter data. Will return cache first then server data  */
  fun loadCacheFirst(): Observable<FilterData> {
    return getDataWithStrategy(false, false, null, IDataLoader.DataCacheStrategy.USE_CACHE_BEFORE_NET)
      .subscribeOn(RxSchedulers.ioScheduler())
      .observeOn(RxSchedulers.mainThreadScheduler())
  }

  /** Returns filter data. Not using cache (nor the list held in memory: a reload after login or payment asks the server)  */
  fun loadFromNetwork(): Observable<FilterData> {
    // Subscribes on the computation scheduler, whereas loadCacheFirst uses IO; in both cases
    // results are delivered on the main thread.
    return getDataWithStrategy(false, false, null, IDataLoader.DataCacheStrategy.FORCE_NET)
      .subscribeOn(RxSchedulers.computationScheduler())
      .observeOn(RxSchedulers.mainThreadScheduler())
  }

  override fun clear() {
    super.clear()
  }

  override fun handleRequestResponse(observable: Observable<BaseResponse<FilterData>>,
      params: IDataLoader.LoadParams?): Observable<BaseResponse<FilterData>> {
    return super.handleRequestResponse(observable, params)
        .map {
          removeDisabledModels(it)
          it
        }
  }

  /**
   * Swaps the list for a new one that holds only items whose enable is true. For example, three
   * models with one disabled leave two. If data or list is null, the response is returned
   * unchanged.
   */
  private fun removeDisabledModels(response: BaseResponse<FilterData>): BaseResponse<FilterData> {
    response.data?.list?.let { models ->
      val list: MutableList<FilterModel> = ArrayList()
      models.filterTo(list) { item ->
        item.enable
      }
      response.data?.list = list
    }
    return response
  }
}
