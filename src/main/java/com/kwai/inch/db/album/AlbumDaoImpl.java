/*
 * Implements the album DAO on a Room database by binding SQL statements directly. Inserts go
 * through an insertion adapter that maps each entity property to a column by position. Deletes
 * reuse one shared compiled statement. Lookups map cursor rows back into entities by column name.
 * Writes run inside a database transaction, and acquired statements and cursors are released in
 * finally blocks so they can be reused after errors.
 */
package com.kwai.inch.db.album;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.kwai.inch.db.BooleanIntConverter;

import java.util.ArrayList;
import java.util.List;

public final class AlbumDaoImpl implements AlbumDao {

    private final RoomDatabase database;

    private final EntityInsertionAdapter<AlbumEntity> insertionAdapter;

    private final SharedSQLiteStatement deleteStatement;

    /**
     * Used on both the write and the read path of the isCapture column.
     */
    private final BooleanIntConverter converter = new BooleanIntConverter();

    public AlbumDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AlbumEntity>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes the placeholder numbers used in bind, so adding a
                // column means updating both together. nullif(?, 0) writes an id of 0 as NULL so
                // the database can assign the key, and OR ABORT makes a constraint clash throw.
                return "INSERT OR ABORT INTO `album`(`_id`,`localFileId`,`filterId`,`name`,`sharePath`,`internalPath`,`externalPath`,`cTime`,`formatData`,`appVersion`,`isCapture`,`other`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AlbumEntity value) {
                stmt.bindLong(1, value.getId());
                if (value.localFileId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.localFileId);
                }
                if (value.filterId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.filterId);
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPath());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUrl());
                }
                if (value.getRemoteId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getRemoteId());
                }
                stmt.bindLong(8, value.getTimestamp());
                if (value.getSummary() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSummary());
                }
                // sortIndex is a boxed Integer, so null stays NULL in appVersion and is read back
                // as null at the isNull check in findByFilterId, not as 0.
                if (value.getSortIndex() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getSortIndex());
                }
                // the flag is stored as 0/1
                final int _tmpDownloaded = value.getDownloaded() ? 1 : 0;
                converter.toInt(_tmpDownloaded != 0);
                stmt.bindLong(11, _tmpDownloaded);
                if (value.getExtra() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getExtra());
                }
            }
        };
        // One compiled DELETE is shared across calls, so every acquire must be paired with a
        // release, as deleteByCTime does in its finally block.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE  FROM album WHERE cTime IN (?)";
            }
        };
    }

    @Override
    public List<AlbumEntity> findByFilterId(String filterId) {
        // IN with a single placeholder acts as an equality test. A null filterId binds NULL, and
        // because NULL never matches in SQL, the result is then an empty list.
        final String _sql = "SELECT * FROM album WHERE filterId IN (?)";
        // This is a pooled query with one argument slot, and it is released in the finally block
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (filterId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filterId);
        }
        // This Room check fails if the blocking call runs inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // Indexes are looked up by name so the column order of SELECT * does not matter, and a
            // missing column throws here.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfLocalFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileId");
            int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filterId");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "sharePath");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "internalPath");
            int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalPath");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "cTime");
            int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "formatData");
            int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isCapture");
            int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
            // The list is presized from the row count. When nothing matches, an empty list is
            // returned, never null.
            final List<AlbumEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AlbumEntity _item;
                _item = new AlbumEntity();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.localFileId = _cursor.getString(_cursorIndexOfLocalFileId);
                _item.filterId = _cursor.getString(_cursorIndexOfFilterId);
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setPath(_cursor.getString(_cursorIndexOfPath));
                _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _item.setRemoteId(_cursor.getString(_cursorIndexOfRemoteId));
                _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
                final Integer _tmpSortIndex;

                if (_cursor.isNull(_cursorIndexOfSortIndex)) {
                    _tmpSortIndex = null;
                } else {
                    _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
                }
                _item.setSortIndex(_tmpSortIndex);
                final int _tmp;
                // isCapture is read as an int and turned back into the downloaded flag by the
                // converter.
                _tmp = _cursor.getInt(_cursorIndexOfIsDownloaded);
                _item.setDownloaded(converter.toBoolean(_tmp));
                _item.setExtra(_cursor.getString(_cursorIndexOfExtra));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes every row whose cTime equals the given value inside a transaction. If no row
     * matches, nothing happens and no error is raised.
     */
    @Override
    public void deleteByCTime(long cTime) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, cTime);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(_stmt);
        }
    }

    /**
     * Inserts all entities in one transaction. If any insert aborts, setTransactionSuccessful is
     * skipped and endTransaction rolls back the whole batch. An empty array commits nothing.
     */
    @Override
    public void insert(AlbumEntity... albumEntities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(albumEntities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
