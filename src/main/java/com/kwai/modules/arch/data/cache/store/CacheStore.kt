/*
 * Template for database-backed cache stores: subclasses implement queryDatabase and writeData, and
 * this class adds a worker-thread check and the interceptor's before hook. queryAsync runs that
 * hook on the caller's thread, then defers query into a Single with no interceptor, so the hook
 * fires only once.
 */
package com.kwai.modules.arch.data.cache.store

import com.kwai.common.android.ThreadUtils
import com.kwai.modules.arch.data.cache.CacheData
import com.kwai.modules.arch.data.cache.DatabaseCacheData
import com.kwai.modules.arch.data.cache.where.CacheWhere
import io.reactivex.Single

abstract class CacheStore<T> : BaseCacheStore<T>() {

  override fun query(
    where: CacheWhere,
    interceptor: ICacheStore.Interceptor<CacheWhere, CacheData<T>>?
  ): CacheData<T>? {

    ThreadUtils.checkWorkThread()

    interceptor?.intercept(where)?.before()

    return queryDatabase(where)
  }

  abstract fun queryDatabase(where: CacheWhere): DatabaseCacheData<T>?

  override fun save(cache: CacheData<T>, interceptor: ICacheStore.Interceptor<CacheData<T>, CacheData<T>>?) {

    ThreadUtils.checkWorkThread()

    val intercept = interceptor?.intercept(cache)
    intercept?.before()
    writeData(cache.data!!)
  }

  abstract fun writeData(data: T)

  override fun queryAsync(
    where: CacheWhere,
    interceptor: ICacheStore.Interceptor<CacheWhere, CacheData<T>>?
  ): Single<CacheData<T>> {

    interceptor?.intercept(where)?.before()

    return Single.fromCallable {
      // A Single cannot emit null, so a missing entry becomes an error instead.
      query(where, null) ?: throw IllegalArgumentException("Cannot find Cache")
    }
  }

}
