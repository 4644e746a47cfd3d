/*
 * Gets cache stores from Koin by strategy qualifier and exposes the database store as the public
 * cache. Each store is looked up lazily on first access, so Koin must already hold a definition
 * under the matching qualifier by then.
 */
package com.kwai.inch.data.cache

import android.content.Context
import com.kwai.modules.arch.data.cache.db.entity.DataCacheEntity
import com.kwai.modules.arch.data.cache.store.ICacheStore
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

class DataCacheManager(context: Context) : KoinComponent {

  // Use database as default cache strategy
  @Suppress("unused")
  val cache: ICacheStore<DataCacheEntity>
    get() = databaseCache

  private val qualifierDatabase: Qualifier = named(CacheStrategy.STRATEGY_DATABASE)
  /**
   * LazyThreadSafetyMode.NONE does no locking, so the first access is expected from a single
   * thread; concurrent first reads could resolve the store twice.
   */
  private val databaseCache: ICacheStore<DataCacheEntity> by lazy(mode = LazyThreadSafetyMode.NONE) {
    get<ICacheStore<DataCacheEntity>>(qualifierDatabase)
  }
  private val qualifierSp: Qualifier = named(CacheStrategy.STRATEGY_SP)

  @Suppress("unused")
  private val spCache: ICacheStore<DataCacheEntity> by lazy(mode = LazyThreadSafetyMode.NONE) {
    get<ICacheStore<DataCacheEntity>>(qualifierSp)
  }
}
