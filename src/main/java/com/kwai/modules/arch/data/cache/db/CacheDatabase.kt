/*
 * Room database with a single DataCacheEntity table, stored in the file dataCache.db and exposed
 * as one process-wide instance. getDatabase builds it lazily with double-checked locking, using
 * the application context and the caller's executor for queries. Later calls return that same
 * instance and ignore the context and executor they pass. Room callbacks log when the schema is
 * first created and each time the database is opened.
 */
package com.kwai.modules.arch.data.cache.db

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.kwai.modules.arch.data.cache.db.dao.CacheDao
import com.kwai.modules.arch.data.cache.db.entity.DataCacheEntity
import log.core.Logger2
import java.util.concurrent.Executor

@Database(entities = [DataCacheEntity::class], version = 1, exportSchema = true)
abstract class CacheDatabase : RoomDatabase() {

  abstract fun cacheDao(): CacheDao

  private val singleLiveEvent = MutableLiveData<Void>()

  companion object INSTANCE {

    // Volatile so a thread that skips the lock still sees a fully built instance.
    @Volatile
    private var instance: CacheDatabase? = null

    fun getDatabase(context: Context, queryExecutor: Executor): CacheDatabase {
      if (instance == null) {
        synchronized(CacheDatabase::class) {
          if (instance == null) {
            // The application context keeps the singleton from holding on to an Activity or other
            // short-lived context.
            instance =
              buildDatabase(context.applicationContext, queryExecutor = queryExecutor)
          }
        }
      }
      return instance!!
    }

    private fun buildDatabase(
      appContext: Context,
      queryExecutor: Executor
    ): CacheDatabase {
      return Room.databaseBuilder(
        appContext, CacheDatabase::class.java,
        "dataCache.db"
      )
        .setQueryExecutor(queryExecutor)
        .addCallback(object : RoomDatabase.Callback() {
          override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            Logger2.i("CacheDatabase", "onCreate ==>")
          }

          override fun onOpen(db: SupportSQLiteDatabase) {
            super.onOpen(db)
            Logger2.i("CacheDatabase", "onOpen ==>")
          }

        })
        .build()
    }
  }

}
