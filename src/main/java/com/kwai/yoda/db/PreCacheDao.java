/*
 * Room data access interface for api_precache_response_data: one upsert, lookups by request key,
 * time, hyid or version, a newest-first page, and a bulk delete of the rows passed in.
 */
package com.kwai.yoda.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
interface PreCacheDao {

    String tableName = "api_precache_response_data";

    /**
     * REPLACE means that inserting a row with an existing request_key overwrites the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPreCacheItem(PreCacheItem item);

    @Query("SELECT * FROM " + tableName + " WHERE request_key = :requestKey")
    public PreCacheItem queryForPreCacheItem(String requestKey);

    @Query("SELECT expire_time FROM " + tableName + " WHERE request_key = :requestKey")
    long queryExpireTimeForPreCacheItem(String requestKey);

    @Query("SELECT * FROM " + tableName + " WHERE request_key = :requestKey and response_store_ts > :currentTime")
    public PreCacheItem queryForPreCacheItemWithCurrentTime(String requestKey, long currentTime);

    /**
     * The comparison is strict: a row whose response_store_ts equals the given time is returned
     * neither here nor by the current-time lookup.
     */
    @Query("SELECT * FROM " + tableName + " WHERE response_store_ts < :timeMs")
    public List<PreCacheItem> queryExpireItems(long timeMs);

    @Query("SELECT * FROM " + tableName + " WHERE precache_hyid = :hyid")
    public List<PreCacheItem> queryHyIdItems(String hyid);

    @Query("SELECT precache_hyid FROM " + tableName)
    public List<String> queryHyIdForPreCacheItem();

    @Query("SELECT * FROM " + tableName + " WHERE precache_version < :precacheVersion and precache_hyid = :hyid")
    public List<PreCacheItem> queryOlderVersionItems(long precacheVersion, String hyid);

    @Query("SELECT * FROM " + tableName + " ORDER BY response_store_ts DESC limit :limit")
    public List<PreCacheItem> loadItems(int limit);

    /**
     * Deletes each given item by its primary key; items whose key is not in the table are ignored.
     */
    @Delete
    public void deletePreCacheItems(List<PreCacheItem> items);
}
