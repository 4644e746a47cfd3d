/*
 * Holds result-screen state: the selected filter's album records, the result and history lists,
 * the grid orientation and the preview state. albumRecords is the same live list as
 * AlbumRecordManager's. loadFilterBitmaps fills it for one filter, and saveRecord removes a record
 * from all three lists and from the database. applyOrientation must be given the grid's layout
 * manager in order to change its column count.
 */
package com.kwai.inch.result

import android.app.Application
import androidx.recyclerview.widget.GridLayoutManager
import com.kwai.inch.db.album.AlbumEntity
import com.kwai.inch.model.FilterModel
import com.kwai.inch.processor.config.ProcessorOrientation
import com.kwai.modules.arch.rx.DisposableHolder
import com.kwai.modules.arch.vm.ObservableAndroidViewModel
import com.kwai.modules.log.AppLogger
import com.velbeno.gifshow.base.livedata.ListLiveData
import org.koin.core.KoinComponent
import java.util.Collections

class ResultViewModel(app: Application) : ObservableAndroidViewModel(app), KoinComponent, DisposableHolder {
    var filterSelected: Boolean = false
    var materialId: String? = null
    /**
     * Starts at AUTO and changes only through applyOrientation.
     */
    var orientation: ProcessorOrientation? = ProcessorOrientation.AUTO
        private set
    val albumRecords: ListLiveData<AlbumEntity> = AlbumRecordManager.instance.recordsLiveData
    val resultRecords = ListLiveData<AlbumEntity>()
    val historyRecords = ListLiveData<AlbumEntity>()
    /** The preview pager shows the history list, index for index. */
    val previewRecords: ListLiveData<AlbumEntity> get() = historyRecords
    /** True while the full-screen preview is open; the grid then holds back list updates. */
    var mIsOpenPriView = false
    /**
     * Starts at -1; nothing in this class updates it.
     */
    var selectedIndex = -1
    override val disposables = io.reactivex.disposables.CompositeDisposable()

    fun applyOrientation(orientation: ProcessorOrientation?, mGridLayoutManager: GridLayoutManager) {
        this.orientation = orientation
        AppLogger.tag("dev4").info("setCurFilterData =  $orientation ")
        // Only HORIZONTAL gives one column; AUTO, null and any other value take the else branch
        // and give two.
        when (this.orientation) {
            ProcessorOrientation.HORIZONTAL -> {
                mGridLayoutManager.spanCount = 1
                AppLogger.tag("dev4").info("set line count =  2 ,bitmap width ")
            }
            else -> {
                mGridLayoutManager.spanCount = 2
                AppLogger.tag("dev4").info("set line count =  1 ,bitmap width = ")
            }
        }
    }

    fun onPositionChanged(position: Int) {}

    fun saveRecord(albumRecord: AlbumEntity?) {
        if (null == albumRecord) {
            return
        }
        // Removal order: the local lists first, then the manager drops the record from
        // albumRecords and deletes its row.
        resultRecords.remove(albumRecord)
        historyRecords.remove(albumRecord)
        AlbumRecordManager.instance.saveRecord(albumRecord)

    }

    fun loadFilterBitmaps(model: FilterModel?) {
        if (null == model) {
            AppLogger.tag("dev4").warn("updateFilterData param FilterModel is null ")
            return
        }
        // The id comes straight from the model, so an empty materialId yields an empty list
        // through loadRecords.
        val list = AlbumRecordManager.instance.loadRecords(model.materialId)
        // Reverses the DAO's order in place, for example [a, b, c] becomes [c, b, a], before it
        // replaces the shared list.
        Collections.reverse(list)
        AppLogger.tag("dev4").info("current filter bitmap size = " + list.size)
        // Replaces the whole shared list, so observers of AlbumRecordManager.recordsLiveData see
        // this filter's records.
        albumRecords.setItems(list)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
