package com.velbeno.gifshow.album

import com.velbeno.gifshow.album.repo.QMediaRepository
import io.reactivex.Observable

/**
 * Holds a media repository and its load stream that were started before the album opens, so the
 * album's view model reuses them instead of creating its own. Both are null until preloaded.
 */
class AlbumInitializer private constructor() {
    @Volatile
    private var repository: QMediaRepository? = null

    @Volatile
    private var loadObservable: Observable<Boolean>? = null

    fun getRepository(): QMediaRepository? = repository

    fun getLoadObservable(): Observable<Boolean>? = loadObservable

    /** Keeps a repository that is already loading; the stream emits true once loading is done. */
    fun preload(repository: QMediaRepository, loadObservable: Observable<Boolean>?) {
        this.repository = repository
        this.loadObservable = loadObservable
    }

    companion object {
        private val INSTANCE = AlbumInitializer()

        @JvmStatic
        fun instance(): AlbumInitializer = INSTANCE
    }
}
