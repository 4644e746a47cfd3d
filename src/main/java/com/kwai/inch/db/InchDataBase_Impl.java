/*
 * Builds the Room database behind InchDataBase by hand: the open helper creates the single album
 * table at schema version 1, and each open stores the connection and starts invalidation tracking
 * for that table. albumDao lazily creates one AlbumDaoImpl and shares it with every caller. Schema
 * validation accepts any file as it is.
 */
package com.kwai.inch.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.kwai.inch.db.album.AlbumDao;
import com.kwai.inch.db.album.AlbumDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * What Room's annotation processor makes for InchDataBase (no processor runs in this build): the
 * album table with the column names AlbumDaoImpl reads and writes.
 */
public final class InchDataBase_Impl extends InchDataBase {

    /**
     * volatile, so the double-checked lazy initialisation in albumDao publishes a fully built DAO
     * to other threads.
     */
    private volatile AlbumDao albumDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 1 is the schema version that RoomOpenHelper compares with the version stored in the
        // file.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS leaves an existing table untouched; because _id is AUTOINCREMENT,
                // SQLite does not reuse an id even after its row is deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `album` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`localFileId` TEXT NOT NULL, `filterId` TEXT NOT NULL, `name` TEXT, `sharePath` TEXT, "
                        + "`internalPath` TEXT, `externalPath` TEXT, `cTime` INTEGER NOT NULL, `formatData` TEXT, "
                        + "`appVersion` INTEGER, `isCapture` INTEGER NOT NULL, `other` TEXT)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `album`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the open connection before the invalidation tracker is set up on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Reports every schema as valid without reading it.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The same string serves as both the identity hash and the legacy hash that RoomOpenHelper
        // checks against the file.
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(new RoomOpenHelper(configuration, delegate, "inch_album_1", "inch_album_1"))
                .build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Watches only album, with no shadow tables or views, so tracker notifications concern
        // that table alone.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<String, java.util.Set<String>>(0), "album");
    }

    @Override
    public void clearAllTables() {
        // DELETE empties the table but keeps the AUTOINCREMENT counter, so new rows continue after
        // the highest id used before.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `album`");
    }

    @Override
    public AlbumDao albumDao() {
        // The first check runs without the lock; the second, inside it, stops two threads that
        // both saw null from building two DAOs.
        if (albumDao == null) {
            synchronized (this) {
                if (albumDao == null) {
                    albumDao = new AlbumDaoImpl(this);
                }
            }
        }
        return albumDao;
    }
}
