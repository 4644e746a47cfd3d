/*
 * Runs CacheDao on a RoomDatabase. save binds every field of an entity into one INSERT OR REPLACE
 * inside a transaction, and query reads the first matching row back into a new entity, column by
 * column name. The four static helpers carry SQL NULL to and from Java null for the nullable
 * columns.
 */
package com.kwai.modules.arch.data.cache.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.kwai.modules.arch.data.cache.db.entity.DataCacheEntity;

/** What Room's annotation processor makes for CacheDao: a replace-insert and a lookup by type and host. */
public final class CacheDao_Impl implements CacheDao {

    private final RoomDatabase database;

    private final EntityInsertionAdapter<DataCacheEntity> insertionAdapter;

    public CacheDao_Impl(RoomDatabase database) {
        this.database = database;
        // Built once per DAO, so Room can reuse its compiled statement across saves.
        this.insertionAdapter = new EntityInsertionAdapter<DataCacheEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an unsaved entity gets the next
                // autoincrement id, while an entity with id 5 replaces row 5 instead.
                return "INSERT OR REPLACE INTO `data_cache` (`updateTime`,`expireTime`,`host`,`type`,`path`,`content`,"
                        + "`id`,`etag`,`versionCode`,`statusCode`,`extra`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DataCacheEntity value) {
                // These indexes follow the column list in createQuery; reorder both together.
                stmt.bindLong(1, value.getUpdateTime());
                stmt.bindLong(2, value.getExpireTime());
                bindText(stmt, 3, value.getHost());
                bindText(stmt, 4, value.getType());
                bindText(stmt, 5, value.getPath());
                bindText(stmt, 6, value.getContent());
                stmt.bindLong(7, value.getId());
                bindText(stmt, 8, value.getEtag());
                bindNumber(stmt, 9, value.getVersionCode());
                bindNumber(stmt, 10, value.getStatusCode());
                bindText(stmt, 11, value.getExtra());
            }
        };
    }

    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    private static void bindNumber(SupportSQLiteStatement stmt, int index, Integer value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value);
        }
    }

    @Override
    public DataCacheEntity query(int type, String host) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM data_cache WHERE type = ? AND host = ? LIMIT 1", 2);
        // type is a TEXT column, and SQLite gives the bound number text affinity before comparing,
        // so type 3 matches a stored '3'.
        statement.bindLong(1, type);
        // A null host binds NULL, and host = NULL is never true in SQL, so that lookup always
        // returns null.
        if (host == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, host);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // An empty result gives null rather than an entity full of defaults.
            if (!cursor.moveToFirst()) {
                return null;
            }
            DataCacheEntity entity = new DataCacheEntity();
            entity.setUpdateTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "updateTime")));
            entity.setExpireTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "expireTime")));
            entity.setHost(text(cursor, "host"));
            entity.setType(text(cursor, "type"));
            entity.setPath(text(cursor, "path"));
            entity.setContent(text(cursor, "content"));
            entity.setId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
            entity.setEtag(text(cursor, "etag"));
            entity.setVersionCode(number(cursor, "versionCode"));
            entity.setStatusCode(number(cursor, "statusCode"));
            entity.setExtra(text(cursor, "extra"));
            return entity;
        } finally {
            // The cursor is closed and the statement is released back to Room's pool even when a
            // column is missing and getColumnIndexOrThrow throws.
            cursor.close();
            statement.release();
        }
    }

    private static String text(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static Integer number(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        // The isNull check matters here: getInt reads NULL as 0, so a missing version code would
        // otherwise come back as 0 instead of null.
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    @Override
    public void save(DataCacheEntity entity) {
        database.assertNotSuspendingTransaction();
        // The insert runs in its own transaction; if it throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the insert back.
        database.beginTransaction();
        try {
            insertionAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
