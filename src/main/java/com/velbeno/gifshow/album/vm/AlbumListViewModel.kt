/*
 * Loads album entries from a repository as an RxJava stream and pushes each emitted batch into
 * mediaLiveData for observers. setRepository must be called before startLoadMedia, because the
 * lateinit field throws otherwise. A single disposable tracks the running load: while it is live,
 * further start calls are ignored. Completion, error or onCleared disposes and clears it, so a
 * later call can start again.
 */
package com.velbeno.gifshow.album.vm

import androidx.lifecycle.ViewModel
import com.kwai.moved.utility.ThrowableLogger
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.repo.QMediaRepository
import com.velbeno.gifshow.base.livedata.ListLiveData
import com.velbeno.gifshow.models.AlbumModel
import log.core.Logger2 as Log
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions

/**
 * 相册列表获取viewModel
 */
class AlbumListViewModel : ViewModel() {

    private val logTag = "AlbumListViewModel"

    val mediaLiveData: ListLiveData<AlbumModel> = ListLiveData()

    private lateinit var repository: QMediaRepository
    private var disposable: Disposable? = null
    private var loadType = 2

    fun setRepository(repository: QMediaRepository) {
        this.repository = repository
    }

    fun setLoadType(loadType: Int) {
        this.loadType = loadType
    }

    /**
     * True only while a subscription exists and has not been disposed; a null disposable yields
     * false.
     */
    private fun isLoading(): Boolean =
        disposable?.run {
            !disposable!!.isDisposed
        } ?: false


    private fun disposeLoading() {
        Log.info(logTag, "disposeLoading() called")
        disposable?.run {
            if (!disposable!!.isDisposed) {
                disposable!!.dispose()
            }
        }
        // Cleared so that isLoading reports false and the next startLoadMedia can subscribe again.
        disposable = null
    }

    fun startLoadMedia() {
        if (isLoading()) {
            Log.info(logTag, "startLoadMedia is loading")
            return
        }

        // doOnNext and doOnComplete sit before observeOn, so batches reach mediaLiveData on the
        // repository's emitting thread; only the error handler runs on the theme scheduler.
        this.disposable = repository.loadAlbums(loadType)
            .doOnNext { result ->

                mediaLiveData.update(result.getItems())

            }
            .doOnComplete {
                disposeLoading()
            }
            .observeOn(AlbumSdkInner.themeConfig.scheduler())
            .subscribe(Functions.g()) { throwable ->
                ThrowableLogger.logThrowable(throwable)
                disposeLoading()
            }
    }

    override fun onCleared() {
        super.onCleared()
        disposeLoading()
    }

}
