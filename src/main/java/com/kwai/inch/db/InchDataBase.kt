/*
 * Room database, version 1, holding only the album table, with BooleanIntConverter registered.
 * getDatabase lazily builds one shared instance, stored in the file inch_db, and album rows are
 * reached through albumDao.
 */
package com.kwai.inch.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.kwai.inch.db.album.AlbumDao
import com.kwai.inch.db.album.AlbumEntity

@Database(
    entities = [AlbumEntity::class], exportSchema = true, version
    = 1
)
@TypeConverters(BooleanIntConverter::class)
abstract class InchDataBase : RoomDatabase() {

    companion object {

        @Volatile
        private var instance: InchDataBase? = null

        /**
         * The instance is checked outside and then inside the lock, so only the first callers
         * synchronize and racing threads still build a single instance. Queries are allowed on the
         * main thread.
         */
        fun getDatabase(context: Context): InchDataBase {
            if (instance == null) {
                synchronized(InchDataBase::class) {
                    if (instance == null) {
                        instance = Room.databaseBuilder(
                            context,
                            InchDataBase::class.java, "inch_db"
                        ).allowMainThreadQueries().build()
                    }
                }
            }
            return instance!!
        }
    }

    abstract fun albumDao(): AlbumDao
}
