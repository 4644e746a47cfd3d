/*
 * Cache store keeping each entry as a JSON string in SharedPreferences under the entry's key,
 * converted with Gson against dataClass(). Only SPWhere queries and SPCacheData entries are
 * handled; any other where type reads as null, and any other entry type is not written. Writes go
 * through apply, so they are committed asynchronously.
 */
package com.kwai.modules.arch.data.cache.store

import android.content.SharedPreferences
import com.kwai.modules.arch.data.cache.CacheData
import com.kwai.modules.arch.data.cache.SPCacheData
import com.kwai.modules.arch.data.cache.where.CacheWhere
import com.kwai.modules.arch.data.cache.where.SPWhere
import app.json.GsonUtils
import io.reactivex.Single

abstract class SharedPreferencesCacheStore<T>(private val prefs: SharedPreferences) :
  BaseCacheStore<T>() {

  override fun query(where: CacheWhere, interceptor: ICacheStore.Interceptor<CacheWhere, CacheData<T>>?): CacheData<T>? {
    val intercept = interceptor?.intercept(where)
    intercept?.before()
    intercept?.after()
    return if (where is SPWhere) {
      // An absent key yields a null result rather than an empty entry.
      prefs.getString(where.key, null)?.let {
        val any: T = GsonUtils.fromJson(it, dataClass())
        SPCacheData(any, where.key)
      }
    } else {
      null
    }
  }

  override fun save(cache: CacheData<T>, interceptor: ICacheStore.Interceptor<CacheData<T>, CacheData<T>>?) {
    val intercept = interceptor?.intercept(cache)
    intercept?.before()
    if (cache is SPCacheData<T>) {
      // The whole payload is serialized again and replaces any earlier value stored under that
      // key.
      val json = GsonUtils.toJson(cache.data)
      prefs.edit().putString(cache.key, json).apply()
    }
  }

  override fun queryAsync(where: CacheWhere, interceptor: ICacheStore.Interceptor<CacheWhere, CacheData<T>>?): Single<CacheData<T>> {
    return Single.fromCallable {
      query(where) ?: throw IllegalArgumentException("Cannot find Cache")
    }
  }

}
