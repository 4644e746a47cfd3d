/*
 * Opens and checks the SQLite database behind H5PreCacheDB through Room; it holds one table of
 * stored HTTP responses keyed by request_key. createOpenHelper wires a RoomOpenHelper delegate
 * that creates the table and checks on every open that the on-disk columns match the expected ones
 * at schema version 2. The delegate also forwards create, open and destructive-migration events to
 * registered callbacks. The invalidation tracker watches the same table, clearAllTables empties
 * it, and preCacheDao hands out one lazily built DAO per database instance.
 */
package com.kwai.yoda.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class H5PreCacheDB_Impl extends H5PreCacheDB {
  /**
   * volatile so that the double-checked read in preCacheDao sees a fully built DAO from other
   * threads.
   */
  private volatile PreCacheDao _preCacheDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version; Room compares it with the stored version to decide whether
    // migrations must run.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `api_precache_response_data` (`request_key` TEXT NOT NULL, `url` TEXT NOT NULL, `http_method` TEXT, `encoding` TEXT, `mime_type` TEXT, `http_code` INTEGER NOT NULL, `http_msg` TEXT, `http_header_string` TEXT, `http_response_body_string` TEXT, `response_store_ts` INTEGER NOT NULL, `expire_time` INTEGER NOT NULL, `precache_version` INTEGER NOT NULL, `precache_hyid` TEXT, `event_key` TEXT, PRIMARY KEY(`request_key`))");
        // The room_master_table row with id 42 stores the identity hash, the same first string
        // passed to RoomOpenHelper below, which is how a later open recognizes that the schema on
        // disk matches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ba69ab62b8a497157648e89defcf06f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped; the callbacks are then told that the contents were
        // destroyed.
        _db.execSQL("DROP TABLE IF EXISTS `api_precache_response_data`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set and the invalidation tracker started before the callbacks run, so
        // a callback that queries already finds a working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of the table: 14 columns, with the map's capacity set to match. Each
        // Column gives the name, SQL type, NOT NULL flag, position in the primary key (0 when not
        // part of it), default value and origin; request_key is the only key column, at position
        // 1.
        final HashMap<String, TableInfo.Column> _columnsApiPrecacheResponseData = new HashMap<String, TableInfo.Column>(14);
        _columnsApiPrecacheResponseData.put("request_key", new TableInfo.Column("request_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiPrecacheResponseData.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiPrecacheResponseData.put("http_method", new TableInfo.Column("http_method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiPrecacheResponseData.put("encoding", new TableInfo.Column("encoding", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiPrecacheResponseData.put("mime_type", new TableInfo.Column("mime_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiPrecacheResponseData.put("http_code", new TableInfo.Column("http_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiPrecacheResponseData.put("http_msg", new TableInfo.Column("http_msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiPrecacheResponseData.put("http_header_string", new TableInfo.Column("http_header_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiPrecacheResponseData.put("http_response_body_string", new TableInfo.Column("http_response_body_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiPrecacheResponseData.put("response_store_ts", new TableInfo.Column("response_store_ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiPrecacheResponseData.put("expire_time", new TableInfo.Column("expire_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiPrecacheResponseData.put("precache_version", new TableInfo.Column("precache_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiPrecacheResponseData.put("precache_hyid", new TableInfo.Column("precache_hyid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiPrecacheResponseData.put("event_key", new TableInfo.Column("event_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApiPrecacheResponseData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApiPrecacheResponseData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApiPrecacheResponseData = new TableInfo("api_precache_response_data", _columnsApiPrecacheResponseData, _foreignKeysApiPrecacheResponseData, _indicesApiPrecacheResponseData);
        // Reads the live table definition from the database and compares it with the expected one;
        // any difference in a column name, type, nullability or key position fails validation.
        final TableInfo _existingApiPrecacheResponseData = TableInfo.read(_db, "api_precache_response_data");
        if (! _infoApiPrecacheResponseData.equals(_existingApiPrecacheResponseData)) {
          // The failure message prints both shapes so a mismatch shows which column differs; Room
          // refuses to open the database on a failed result.
          return new RoomOpenHelper.ValidationResult(false, "api_precache_response_data(com.kwai.yoda.db.PreCacheItem).\n"
                  + " Expected:\n" + _infoApiPrecacheResponseData + "\n"
                  + " Found:\n" + _existingApiPrecacheResponseData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5ba69ab62b8a497157648e89defcf06f", "7bc6cd7270e25881e2fe7f90c76c003f");
    // The configured factory builds the helper from the database name given to the builder and
    // from this callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow or view tables, so only changes to api_precache_response_data notify
    // observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "api_precache_response_data");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the delete plus the vacuum can block for a long
    // time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `api_precache_response_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so even a failed delete still checkpoints the WAL; VACUUM is skipped
      // inside an outer transaction because SQLite cannot vacuum within one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PreCacheDao preCacheDao() {
    // Double-checked locking: the unsynchronized read serves the common case, and the second check
    // inside the lock stops two threads from each creating a DAO.
    if (_preCacheDao != null) {
      return _preCacheDao;
    } else {
      synchronized(this) {
        if(_preCacheDao == null) {
          _preCacheDao = new PreCacheDao_Impl(this);
        }
        return _preCacheDao;
      }
    }
  }
}
