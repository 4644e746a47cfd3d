/*
 * Room entity for the data_cache table. Each row stores a cached response body for a type and host
 * pair, along with its path, ETag, status and version codes, extra text, and update and expiry
 * times. A unique index on type plus host allows one row per pair, and Room fills in the generated
 * integer id. Room reads and writes the private fields through the paired getters and setters.
 */
package com.kwai.modules.arch.data.cache.db.entity;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * SQLite treats NULL values as distinct in a unique index, so rows whose type or host is null
 * never collide with each other on this constraint.
 */
@Entity(indices = {@Index(value = {"type", "host"},
        unique = true)},
        tableName = "data_cache")
final public class DataCacheEntity {

    // Primitive long, so an unset time is stored as 0 rather than NULL, unlike the boxed
    // versionCode and statusCode columns.
    private long updateTime;
    /**
     * 过期时间
     */
    private long expireTime;

    @Nullable
    private String host;
    @Nullable
    private String type;
    @Nullable
    private String path;
    @Nullable
    private String content;


    // With autoGenerate, Room treats an id of 0 as unset on insert and lets SQLite assign the next
    // rowid, so new entities should leave id at 0.
    @PrimaryKey(autoGenerate = true)
    private int id;

    @Nullable
    private String etag;

    @Nullable
    private Integer versionCode;

    @Nullable
    private Integer statusCode;

    @Nullable
    private String extra;

    @Nullable
    public final Integer getStatusCode() {
        return this.statusCode;
    }

    public final void setStatusCode(@Nullable Integer statusCode) {
        this.statusCode = statusCode;
    }

    public final long getExpireTime() {
        return this.expireTime;
    }

    public final void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    @Nullable
    public final String getHost() {
        return this.host;
    }

    public final void setHost(@Nullable String host) {
        this.host = host;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }

    @Nullable
    public final String getPath() {
        return this.path;
    }

    public final void setPath(@Nullable String path) {
        this.path = path;
    }

    @Nullable
    public final String getEtag() {
        return this.etag;
    }

    public final void setEtag(@Nullable String etag) {
        this.etag = etag;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    @Nullable
    public final String getExtra() {
        return this.extra;
    }

    public final void setExtra(@Nullable String extra) {
        this.extra = extra;
    }

    @Nullable
    public final Integer getVersionCode() {
        return this.versionCode;
    }

    public final void setVersionCode(@Nullable Integer versionCode) {
        this.versionCode = versionCode;
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
