/*
 * Declares the cache table's lookup, which gives the first row for a type and host or null, and a
 * save that replaces rows sharing a key.
 */
package com.kwai.modules.arch.data.cache.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.kwai.modules.arch.data.cache.db.entity.DataCacheEntity

@Dao
interface CacheDao {
    @Query("SELECT * FROM data_cache WHERE type = :type AND host = :host LIMIT 1")
    fun query(type: Int, host: String): DataCacheEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(entity: DataCacheEntity)
}
