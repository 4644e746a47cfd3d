/*
 * Gives Room the open helper for the cache database. The delegate creates or drops the single
 * table, runs the builder's callbacks on create and open, and accepts any schema it finds.
 * clearAllTables empties that table, and cacheDao hands every caller one shared DAO.
 */
package com.kwai.modules.arch.data.cache.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.kwai.modules.arch.data.cache.db.dao.CacheDao;
import com.kwai.modules.arch.data.cache.db.dao.CacheDao_Impl;

import java.util.HashMap;

/**
 * What Room's annotation processor makes for CacheDatabase (no processor runs in this build): the
 * data_cache table of DataCacheEntity, one row per (type, host).
 */
public final class CacheDatabase_Impl extends CacheDatabase {

    /**
     * Volatile so that the double-checked lock in cacheDao never lets another thread see a DAO
     * that is not fully built.
     */
    private volatile CacheDao cacheDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 1 is the schema version that RoomOpenHelper compares with the version stored in the
        // database file.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `data_cache` (`updateTime` INTEGER NOT NULL, "
                        + "`expireTime` INTEGER NOT NULL, `host` TEXT, `type` TEXT, `path` TEXT, `content` TEXT, "
                        + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `etag` TEXT, `versionCode` INTEGER, "
                        + "`statusCode` INTEGER, `extra` TEXT)");
                // With the DAO's INSERT OR REPLACE, saving a second row for the same type and host
                // deletes the first. SQLite counts NULLs as distinct in a unique index, so rows
                // with a null host or type never collide.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_data_cache_type_host` ON `data_cache` (`type`, `host`)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `data_cache`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database and its invalidation tracker are set up before the callbacks run,
                // so callbacks see an initialised database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Every existing file is reported as matching, so its columns are not compared
                // with the ones created above.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(new RoomOpenHelper(configuration, delegate, "data_cache_1", "data_cache_1"))
                .build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<String, java.util.Set<String>>(0), "data_cache");
    }

    @Override
    public void clearAllTables() {
        // Deletes rows only; the table and its unique index stay.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `data_cache`");
    }

    @Override
    public CacheDao cacheDao() {
        if (cacheDao == null) {
            synchronized (this) {
                if (cacheDao == null) {
                    cacheDao = new CacheDao_Impl(this);
                }
            }
        }
        return cacheDao;
    }
}
