/*
 * Process-wide store for saved album records: it keeps a live list that view models observe, and
 * it reads and writes rows through the album DAO of the app database. saveResult builds a record
 * from a save result and a filter and inserts it on a background executor. loadRecords queries
 * rows by filter id, and saveRecord removes a record from both the live list and the database. The
 * single instance opens the database with the application context when it is created.
 */
package com.kwai.inch.result

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import app.concurrent.AppExecutors
import com.kwai.common.android.ApplicationContextUtils
import com.kwai.inch.db.InchDataBase
import com.kwai.inch.db.album.AlbumDao
import com.kwai.inch.db.album.AlbumEntity
import com.kwai.inch.model.FilterModel
import com.kwai.inch.utils.SaveResult
import com.kwai.modules.log.AppLogger
import com.velbeno.gifshow.base.livedata.ListLiveData

class AlbumRecordManager private constructor() {
    private val dao: AlbumDao
    /**
     * Shared live list; ResultViewModel exposes this same object as albumRecords, so its setItems
     * call and the removal in saveRecord change what every observer sees.
     */
    val recordsLiveData: ListLiveData<AlbumEntity> = ListLiveData<AlbumEntity>()


    init {
        val context: Context = ApplicationContextUtils.getAppContext()
        val database: InchDataBase = InchDataBase.getDatabase(context)
        dao = database.albumDao()

    }

    // Drops the record from the live list and deletes it from the database by its creation time
    fun saveRecord(albumRecord: AlbumEntity) {
        recordsLiveData.remove(albumRecord)
        // The timestamp set in saveResult serves as the key for this delete.
        dao.deleteByCTime(albumRecord.timestamp)
    }

    @SuppressLint("CheckResult")
    fun saveResult(result: SaveResult?, model: FilterModel?, localFileId: String): AlbumEntity? {
        if (result == null || model == null) {
            AppLogger.w("db insert saveResult data is null ")
            return null
        }
        val record = AlbumEntity()
        record.filterId = model.materialId
        record.title = model.name
        record.timestamp = System.currentTimeMillis()
        // A null or empty material id falls back to "1", so the saved record never has an empty
        // filterId.
        if (record.filterId == null || record.filterId!!.length == 0) {
            record.filterId = "1"
        }
        record.url = result.internalFile
        record.remoteId = result.externalFile
        record.path = result.shareFile
        record.localFileId = localFileId
        // Insert failures are caught and only printed; the record already returned to the caller
        // is not told about them.
        AppExecutors.execute(Runnable {
            try {
                dao.insert(record)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        return record
    }

    fun loadRecords(id: String): List<AlbumEntity> {
        // An empty id short-circuits to an empty list without touching the DAO.
        if (TextUtils.isEmpty(id)) {
            AppLogger.tag("dev4").warn("loadAllByIds param id is null")
            return emptyList()
        }
        return dao.findByFilterId(id)
    }

    /**
     * Holds the one instance; the companion's field and getInstance both hand it out, for Kotlin
     * and Java callers alike.
     */
    private object SingletonHolder {
        val instance: AlbumRecordManager = AlbumRecordManager()
    }

    companion object {
        @JvmField
        val instance: AlbumRecordManager = SingletonHolder.instance

        @JvmStatic
        fun getInstance(): AlbumRecordManager = instance
    }
}
