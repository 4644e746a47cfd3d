/*
 * Declares the Room data access contract for the album table: find rows by filterId, delete rows
 * by cTime, and insert entities.
 */
package com.kwai.inch.db.album;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface AlbumDao {

    @Query("SELECT * FROM album WHERE filterId IN (:filterId)")
    List<AlbumEntity> findByFilterId(String filterId);

    @Query("DELETE  FROM album WHERE cTime IN (:cTime)")
    void deleteByCTime(long cTime);

    @Insert
    void insert(AlbumEntity... albumEntities);

}
