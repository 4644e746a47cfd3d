/*
 * Room-backed cache store for DataCacheEntity rows, delegating reads and writes to the database's
 * CacheDao.
 */
package com.kwai.modules.arch.data.cache.store.room

import com.kwai.modules.arch.data.cache.DatabaseCacheData
import com.kwai.modules.arch.data.cache.store.CacheStore
import com.kwai.modules.arch.data.cache.db.CacheDatabase
import com.kwai.modules.arch.data.cache.db.entity.DataCacheEntity
import com.kwai.modules.arch.data.cache.where.CacheWhere
import com.kwai.modules.arch.data.cache.where.DatabaseWhere

class RoomCacheStore(private val database: CacheDatabase) : CacheStore<DataCacheEntity>() {

  override fun queryDatabase(where: CacheWhere): DatabaseCacheData<DataCacheEntity>? {
    // Any other where type fails with IllegalArgumentException; cacheType and host select the row.
    require(where is DatabaseWhere)
    // A null from the DAO means no row and becomes a null result; a found row is wrapped as
    // DatabaseCacheData.
    return database.cacheDao()
      .query(where.cacheType, where.host)?.let { DatabaseCacheData(it) }
  }

  override fun writeData(data: DataCacheEntity) {
    database.cacheDao().save(data)
  }

  override fun dataClass(): Class<DataCacheEntity> {
    return DataCacheEntity::class.java
  }

}
