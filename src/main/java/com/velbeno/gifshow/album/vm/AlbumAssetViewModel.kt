/*
 * Backs the album grid screen: it loads device media into a repository cache, serves that cache in
 * pages through three LiveData streams (all, video, image) and hands all selection work to
 * selectController. A load started by startLoadPaginatedData, reloadPaginatedData or
 * checkAndReload subscribes in loadMediaList. Each emission of the cache load, seen on the main
 * thread, calls loadNextPage for the types that need a page. A page that comes back short before
 * the cache is complete is held in a per-type remain list and retried on the next emission. The
 * has-more, auto-load, first-page and remain state for each type is shared by these methods, and
 * resetLoadState must run before each new load so stale pages are not mixed in.
 */
package com.velbeno.gifshow.album.vm

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.annotation.UiThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.common.android.view.toast.ToastUtils
import com.kwai.moved.components.util.KsAlbumPermissionUtils
import com.kwai.moved.utility.ThrowableLogger
import com.trello.rxlifecycle3.components.support.RxFragment
import com.velbeno.gifshow.album.AlbumInitializer
import com.velbeno.gifshow.album.KsAlbumStrings
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.preview.MediaPreviewInfo
import com.velbeno.gifshow.album.preview.PreviewConfig
import com.velbeno.gifshow.album.preview.PreviewLayout
import com.velbeno.gifshow.album.repo.QMediaFactory
import com.velbeno.gifshow.album.repo.QMediaRepository
import com.velbeno.gifshow.album.repo.RepoCallback
import com.velbeno.gifshow.album.repo.RepositoryFactory
import com.velbeno.gifshow.album.repo.RepositoryListener
import com.velbeno.gifshow.album.selected.interact.AlbumSelectController
import com.velbeno.gifshow.album.selected.interact.AlbumSelectControllerImpl
import com.velbeno.gifshow.album.selected.interact.ShareViewInfo
import com.velbeno.gifshow.album.util.AlbumStatistics
import com.velbeno.gifshow.album.util.AlbumUtils
import com.velbeno.gifshow.album.vm.viewdata.AlbumOptionHolder
import com.velbeno.gifshow.album.vm.viewdata.MediaItem
import com.velbeno.gifshow.base.livedata.ListLiveData
import com.velbeno.gifshow.base.repository.StatefulData
import com.velbeno.gifshow.models.AlbumModel
import com.velbeno.gifshow.models.EmptyQMedia
import com.velbeno.gifshow.models.QMedia
import lib.kit.util.collection.CollectionUtils
import log.core.Logger2
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Callable
import kotlin.math.max

/**
 * 相册列表 ViewModel
 */
class AlbumAssetViewModel(
    albumViewData: AlbumOptionHolder,
    private val selectController: AlbumSelectControllerImpl = AlbumSelectControllerImpl(albumViewData),
) : ViewModel(), AlbumSelectController {

    /**
     * Replaced only by setAlbumViewData. Initializers further down read the constructor argument,
     * not this field.
     */
    private var albumViewData: AlbumOptionHolder
    /**
     * Non-null and not disposed only while a cache load is subscribed; isLoading depends on this,
     * and disposeLoading2 sets it back to null.
     */
    private var loadingDisposable: Disposable? = null
    private var permissionDisposable: Disposable? = null
    /**
     * Mirrors the limit option's select-all flag so observers see changes made through
     * setSelectAllEnabled and setAlbumViewData.
     */
    private val mSelectAllEnabledLiveData: MutableLiveData<Boolean>

    companion object {
        private const val TAG = "AlbumAssetViewModel"
    }

    init {
        this.albumViewData = albumViewData
        mSelectAllEnabledLiveData = MutableLiveData(albumViewData.getLimitOption().isSelectAllEnabled())
    }

    /** 设置全选是否可用 */
    fun setSelectAllEnabled(enabled: Boolean) {
        // The option and the LiveData are written together, so isSelectAllAllowed and the
        // observers of getSelectAllEnabledLiveData stay in agreement.
        albumViewData.getLimitOption().setSelectAllEnabled(enabled)
        mSelectAllEnabledLiveData.value = enabled
    }

    /** 获取仓库 */
    fun getRepository(): QMediaRepository = repository

    /** 获取全局媒体列表 */
    fun getMediaList(): List<QMedia> = repository.getMediaList()

    /**
     * Callbacks keyed by node id. The first one registered for an id wins, and there is no removal
     * in this class.
     */
    private val repoCallbacks = HashMap<Long, RepoCallback>()
    /**
     * Routes repository change events to the callback for that node. Events for nodes with no
     * registered callback are dropped.
     */
    private val repositoryListener = object : RepositoryListener {
        override fun onRangeChanged(nodeId: Long, pos: Int, size: Int) {
            repoCallbacks[nodeId]?.onRangeChanged(pos, size)
        }

        override fun onItemChanged(nodeId: Long, mediaId: Long) {
            repoCallbacks[nodeId]?.onItemChanged(mediaId)
        }
    }

    /**
     * 注册仓库回调
     */
    fun registerRepoCallback(nodeId: Long, callback: RepoCallback) {
        // A second registration for the same node is ignored, so the existing callback is kept and
        // not replaced.
        if (!repoCallbacks.containsKey(nodeId)) {
            repoCallbacks[nodeId] = callback
        }
    }

    // 仅新建的仓库才注册监听
    private val repository: QMediaRepository = AlbumInitializer.instance().getRepository()
        ?: RepositoryFactory.create(AlbumSdkInner.application, albumViewData.getLimitOption())
            .also { it.addListener(repositoryListener) }

    /** 当前相册 LiveData */
    val currentAlbum: MutableLiveData<AlbumModel> by lazy { MutableLiveData<AlbumModel>() }

    /** 设置当前相册 */
    fun setCurrentAlbum(currentAlbum: AlbumModel) {
        Logger2.info(TAG, "setCurrentAlbum() called with: currentAlbum = [${currentAlbum.name}]")
        this.currentAlbum.value = currentAlbum
    }

    /** 添加拍照结果到列表 */
    fun addPhotoToListIfNeed(photoPath: String?) {
        // A null path does nothing. Otherwise a media object is built from the path and goes
        // through the normal selection path in selectItem.
        photoPath?.let {
            selectItem(QMediaFactory.createFromPath(it))
            Logger2.debug(TAG, "addPhotoToListIfNeed path = $photoPath")
        }
    }

    /** 检查仓库数据是否有变化，有变化则重载 */
    fun checkAndReload(needAssert: Boolean) {
        // With needAssert the repository is queried first and a reload happens only if the cache
        // looks stale. Without it, a reload is forced.
        if (needAssert) {
            // Errors from this query are only logged, and the cache stays as it is.
            repository.queryMediaList(albumViewData.loadType, 1)
                .observeOn(AlbumSdkInner.themeConfig.getMainThreadScheduler())
                .subscribe({ result ->
                    if (result.list.isEmpty()) {
                        return@subscribe
                    }
                    // Compares the first queried item with the first cached item. An empty cache
                    // counts as a difference.
                    val firstSame = repository.getMediaList().isNotEmpty() &&
                        result.list[0].isSameResource(repository.getMediaList()[0])
                    // Compares the last queried item with the cached item at the same index. For
                    // example, with 3 results it compares result[2] with cache[2]. If the cache
                    // has fewer items than the result, this counts as a difference.
                    val lastSame = if (result.list.size <= repository.getMediaList().size) {
                        result.list[result.list.size - 1].isSameResource(
                            repository.getMediaList()[result.list.size - 1]
                        )
                    } else {
                        false
                    }
                    // Either end differing triggers a full reload. An empty result returned
                    // earlier and left the cache untouched.
                    if (!firstSame || !lastSame) {
                        reloadAlbumData()
                    }
                }, ThrowableLogger::logThrowable)
        } else {
            reloadAlbumData()
        }
    }

    /** 重置分页状态 */
    fun resetAndReload() {
        // Only clears this class's paging state and the repository's paging. No load is started
        // here, so pages come back only through later loadNextPage or load calls.
        resetLoadState()
        repository.resetPaging()
    }

    /**
     * 重新加载媒体数据。
     * @param cacheComplete 缓存是否已完全加载，如果已完全加载，则直接使用缓存，否则需要重新启动加载任务。
     */
    fun reloadPaginatedData(cacheComplete: Boolean) {
        Logger2.info(TAG, "reloadPaginatedData, useCurrentCache=$cacheComplete")
        resetLoadState()
        // When the cache is already complete, no load is subscribed. loadFinished is set first so
        // that short pages are treated as the last page rather than parked, and then the first
        // page of every type is requested right away.
        if (cacheComplete) {
            loadFinished = true
            repository.resetPaging()
            loadAllTypes()
        } else {
            // A load that is already running is left alone rather than restarted.
            if (isLoading()) {
                Logger2.info(TAG, "reloadPaginatedData is loading")
                return
            }
            // reset=true makes the first emission request the first page of every type.
            loadingDisposable = loadMediaList(true)
        }
    }

    private fun reloadAlbumData() {
        resetLoadState()
        // The first page after a reload is made large enough to cover what was cached before. For
        // example, with 500 cached items and an initialPageCount of 40, loadCount becomes 500.
        // loadMediaList sets it back to initialPageCount after the first emission.
        loadCount = max(getMediaList().size, initialPageCount)
        // Any running load is disposed first, so two subscriptions never update the same paging
        // flags.
        disposeLoading2()
        loadingDisposable = loadMediaList(reset = true)
    }

    private fun resetLoadState() {
        // Clearing loadFinished means that short pages are parked and retried instead of being
        // treated as final, until the cache load reports that it is finished.
        hasMoreAll = true
        hasMoreVideo = true
        hasMoreImage = true
        needAutoLoadAllNextPage = false
        needAutoLoadVideoNextPage = false
        needAutoLoadImageNextPage = false
        allPendingFirstPage = true
        videoPendingFirstPage = true
        imagePendingFirstPage = true
        loadFinished = false

        // Parked partial pages belong to the old listing and would otherwise be put in front of
        // the new first page.
        allRemainList.clear()
        videoRemainList.clear()
        imageRemainList.clear()
    }

    /**
     * Each emission is loading, failed("NO_MORE_DATA" or "REPO_NOT_READY") or success. In a
     * success, the Boolean is true only for the first page after a reset, and the list holds that
     * page's items.
     */
    private val allLiveData: MutableLiveData<StatefulData<Pair<Boolean, List<QMedia>>>> = MutableLiveData()

    private val videoLiveData: MutableLiveData<StatefulData<Pair<Boolean, List<QMedia>>>> = MutableLiveData()

    private val imageLiveData: MutableLiveData<StatefulData<Pair<Boolean, List<QMedia>>>> = MutableLiveData()

    /**
     * The page unit is the column count, so each page is a whole number of grid rows.
     */
    private val pageSize: Int = albumViewData.getUiOption().listColumnCount
    /**
     * These sizes come from the constructor's options. setAlbumViewData does not recompute them.
     */
    private val spanCount: Int = PreviewLayout.of(albumViewData.getUiOption().listColumnCount).itemSize
    /**
     * One screen of rows plus two, times the column count. For example, with a screen height of
     * 2400, an itemSize of 270 and 4 columns: 2400/270 = 8 by integer division, plus 2 gives 10,
     * times 4 gives 40. itemSize must be non-zero.
     */
    private val initialPageCount: Int =
        (AlbumUtils.getScreenHeight() / spanCount + 2) * pageSize
    /**
     * The item count asked of the repository for each page. It is changed by reloadAlbumData, by
     * setLoadCount and by the reset path in loadMediaList.
     */
    private var loadCount: Int = initialPageCount

    /**
     * Cleared when a short page arrives after the cache is complete. While a flag is false,
     * loadNextPage for that type posts only "NO_MORE_DATA".
     */
    private var hasMoreAll: Boolean = true
    private var hasMoreVideo: Boolean = true
    private var hasMoreImage: Boolean = true

    /**
     * True once the cache load has reported that it is finished, or when reloadPaginatedData is
     * told the cache is complete. This decides whether a short page is final or gets parked.
     */
    private var loadFinished: Boolean = false

    /**
     * Set when a short page was parked while the cache was still loading. loadPendingPages retries
     * these types on every cache emission.
     */
    private var needAutoLoadAllNextPage: Boolean = false
    private var needAutoLoadVideoNextPage: Boolean = false
    private var needAutoLoadImageNextPage: Boolean = false

    /**
     * True until the first successful page after a reset has been posted. That post carries true
     * in its Pair.
     */
    private var allPendingFirstPage: Boolean = true
    private var videoPendingFirstPage: Boolean = true
    private var imagePendingFirstPage: Boolean = true

    /**
     * Items from short pages are held here until a full page or the final page arrives, and are
     * then put in front of that page.
     */
    private var allRemainList = ArrayList<QMedia>()
    private var videoRemainList = ArrayList<QMedia>()
    private var imageRemainList = ArrayList<QMedia>()

    /** 获取第 index 个媒体 */
    private fun getMediaAt(type: Int, index: Int): QMedia? =
        filterMediaByType(type).getOrNull(index)

    val indexSubject: PublishSubject<Int> = PublishSubject.create()

    val shareSubject: PublishSubject<ShareViewInfo> = PublishSubject.create()

    // 用于查找position
    private class PathPositionCallable(
        private val items: List<MediaItem>,
        private val path: String,
    ) : Callable<Int> {

        // A linear scan that returns the index of the first item with an equal path, or -1.
        // Callers get this value through findPositionByPath, on the IO scheduler, with the result
        // delivered on the main thread.
        override fun call(): Int {
            for (i in items.indices) {
                val item = items[i]
                if (item.path == path) {
                    Logger2.debug(TAG, "getQMediaPositionByPath init: $i $path")
                    return i
                }
            }
            return -1
        }
    }

    /** 通过路径查找 position */
    fun findPositionByPath(path: String, mediaItems: List<MediaItem>): Single<Int> =
        Single.fromCallable(PathPositionCallable(mediaItems, path))
            .subscribeOn(AlbumSdkInner.themeConfig.getIoScheduler())
            .observeOn(
                AlbumSdkInner.themeConfig.getMainThreadScheduler()
            )

    private val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    fun getLoadingLiveData(): MutableLiveData<Boolean> = loadingLiveData

    /** 获取所有类型列表数据 */
    fun getAllLiveData(): LiveData<StatefulData<Pair<Boolean, List<QMedia>>>> = allLiveData

    /** 获取视频类型列表数据 */
    fun getVideoLiveData(): LiveData<StatefulData<Pair<Boolean, List<QMedia>>>> = videoLiveData

    /** 获取图片类型列表数据 */
    fun getImageLiveData(): LiveData<StatefulData<Pair<Boolean, List<QMedia>>>> = imageLiveData

    /** 按类型过滤当前目录下的媒体 */
    fun filterMediaByTypeList(mediaType: Int): List<QMedia> = filterMediaByType(mediaType)

    /**
     * 根据类型加载下一页分页
     *
     * @param type 0 视频，1 图片，2 全部
     */
    @UiThread
    fun loadNextPage(type: Int) {
        Logger2.info(TAG, "loadNextPageMediaList type=$type")
        // Type codes that are not 0, 1 or 2 are ignored without any LiveData update.
        when (type) {
            2 -> loadNextAllPage()
            0 -> loadNextVideoPage()
            1 -> loadNextImagePage()
        }
    }

    private fun loadNextImagePage() {
        // Once the last image page has been posted, further calls only report that there is no
        // more data.
        if (!hasMoreImage) {
            Logger2.debug(TAG, "loadNextPageMediaList no more pages, type=IMAGE")
            imageLiveData.value = StatefulData.failed("NO_MORE_DATA")
            return
        }
        imageLiveData.value = StatefulData.loading()
        // Asks the repository for the next loadCount image items in the current album's directory,
        // using a null value when no album is set. The returned list is changed in place below.
        val imageList = repository.getNextPageMedia(1, currentAlbum.value?.value, loadCount)
        // Example with loadCount 40 while the cache is still loading: 15 items come back.
        // "REPO_NOT_READY" is posted, the 15 items are parked and the auto-load flag is set. On
        // the next emission 40 items come back, the 15 are put in front, and 55 items are posted.
        if (imageList.size < loadCount) {
            // imageList.size < loadCount 表示还没有读取完
            if (loadFinished) {
                // 分页读取结束了，就使用imageList的结果
                needAutoLoadImageNextPage = false
                // After the cache is complete, a short page is the last page, so the parked items
                // are put in front and posted with it.
                hasMoreImage = false
                if (imageRemainList.isNotEmpty()) {
                    imageList.addAll(0, imageRemainList)
                    imageRemainList.clear()
                }
            } else {
                Logger2.debug(TAG, "loadNextPageMediaList type=IMAGE, not a full page, will auto load")
                needAutoLoadImageNextPage = true
                // The loading state set above is replaced at once by this failure, so observers
                // know no page was delivered this time.
                imageLiveData.value = StatefulData.failed("REPO_NOT_READY")

                if (imageList.isNotEmpty()) {
                    Logger2.debug(
                        TAG,
                        "loadNextPageMediaList type=IMAGE, not a full page, but has size=${imageList.size}, add to remainNotFullPageList"
                    )
                    imageRemainList.addAll(imageList)
                }
                return
            }
        } else {
            // imageList.size >= loadCount 表示这一页已经读取完成
            needAutoLoadImageNextPage = false
            // A full page ends any pending retry and takes in whatever was parked before it.
            if (imageRemainList.isNotEmpty()) {
                imageList.addAll(0, imageRemainList)
                imageRemainList.clear()
            }
        }
        // The first page after a reset is always posted, even when empty, so an empty album still
        // leaves the loading state. Later pages are posted only when they are not empty.
        if (imagePendingFirstPage) {
            if (imageRemainList.isNotEmpty()) {
                imageLiveData.value = StatefulData.success(Pair(true, imageRemainList))
            } else {
                imageLiveData.value = StatefulData.success(Pair(imagePendingFirstPage, imageList))
            }
            imagePendingFirstPage = false
        } else if (imageList.isNotEmpty()) {
            imageLiveData.value = StatefulData.success(Pair(imagePendingFirstPage, imageList))
        }
    }

    /**
     * Uses the same parking and first-page scheme as loadNextImagePage, with type 2, the all flags
     * and allLiveData.
     */
    private fun loadNextAllPage() {
        Logger2.debug(TAG, "loadNextPageMediaList type=ALL")
        if (!hasMoreAll) {
            Logger2.debug(TAG, "loadNextPageMediaList no more pages, type=All")
            allLiveData.value = StatefulData.failed("NO_MORE_DATA")
            return
        }
        allLiveData.value = StatefulData.loading()
        // Type 2 asks the repository for media of every type in the current album's directory.
        val mediaList = repository.getNextPageMedia(2, currentAlbum.value?.value, loadCount)
        // A short page becomes final only once loadFinished is set. Otherwise it is parked in
        // allRemainList and retried by loadPendingPages.
        if (mediaList.size < loadCount) {
            // mediaList.size < loadCount 表示还没有读取完
            if (loadFinished) {
                Logger2.debug(
                    TAG,
                    "loadNextPageMediaList type=All, size=${mediaList.size}, not a full page, but cache is loadFinish"
                )
                // 分页读取结束了，就使用mediaList的结果
                needAutoLoadAllNextPage = false
                hasMoreAll = false
                if (allRemainList.isNotEmpty()) {
                    mediaList.addAll(0, allRemainList)
                    allRemainList.clear()
                }
            } else {
                Logger2.debug(TAG, "loadNextPageMediaList type=All, size=${mediaList.size}, not a full page, will auto load")
                needAutoLoadAllNextPage = true
                allLiveData.value = StatefulData.failed("REPO_NOT_READY")

                if (mediaList.isNotEmpty()) {
                    Logger2.debug(
                        TAG,
                        "loadNextPageMediaList type=ALL, not a full page, but has size=${mediaList.size}, add to remainNotFullPageList"
                    )
                    allRemainList.addAll(mediaList)
                }
                return
            }
        } else {
            // mediaList.size >= loadCount 表示这一页已经读取完成
            needAutoLoadAllNextPage = false
            if (allRemainList.isNotEmpty()) {
                mediaList.addAll(0, allRemainList)
                allRemainList.clear()
            }
        }
        // The first success for "all" after a reset carries true. Later non-empty pages carry
        // false.
        if (allPendingFirstPage) {
            if (allRemainList.isNotEmpty()) {
                allLiveData.value = StatefulData.success(Pair(true, allRemainList))
            } else {
                allLiveData.value = StatefulData.success(Pair(allPendingFirstPage, mediaList))
            }
            allPendingFirstPage = false
        } else if (mediaList.isNotEmpty()) {
            allLiveData.value = StatefulData.success(Pair(allPendingFirstPage, mediaList))
        }
    }

    /**
     * Uses the same scheme as the image and all loaders, with type 0, the video flags and
     * videoLiveData.
     */
    private fun loadNextVideoPage() {
        Logger2.debug(TAG, "loadNextPageMediaList type=VIDEO")
        if (!hasMoreVideo) {
            Logger2.debug(TAG, "loadNextPageMediaList no more pages, type=VIDEO")
            videoLiveData.value = StatefulData.failed("NO_MORE_DATA")
            return
        }
        videoLiveData.value = StatefulData.loading()
        // The page contents come from the repository's own paging cursor, which resetPaging
        // rewinds. Calling this twice without a reset returns the following page.
        val videoList = repository.getNextPageMedia(0, currentAlbum.value?.value, loadCount)
        // While the cache is still filling, a short video page is parked and "REPO_NOT_READY" is
        // posted instead of a success.
        if (videoList.size < loadCount) {
            // videoList.size < loadCount 表示还没有读取完
            if (loadFinished) {
                // 分页读取结束了，就使用videoList的结果
                needAutoLoadVideoNextPage = false
                hasMoreVideo = false
                if (videoRemainList.isNotEmpty()) {
                    videoList.addAll(0, videoRemainList)
                    videoRemainList.clear()
                }
            } else {
                Logger2.debug(TAG, "loadNextPageMediaList type=Video, not a full page, will auto load")
                needAutoLoadVideoNextPage = true
                videoLiveData.value = StatefulData.failed("REPO_NOT_READY")

                if (videoList.isNotEmpty()) {
                    Logger2.debug(
                        TAG,
                        "loadNextPageMediaList type=Video, not a full page, but has size=${videoList.size}, add to remainNotFullPageList"
                    )
                    videoRemainList.addAll(videoList)
                }
                return
            }
        } else {
            // videoList.size >= loadCount 表示这一页已经读取完成
            needAutoLoadVideoNextPage = false
            if (videoRemainList.isNotEmpty()) {
                videoList.addAll(0, videoRemainList)
                videoRemainList.clear()
            }
        }
        if (videoPendingFirstPage) {
            if (videoRemainList.isNotEmpty()) {
                videoLiveData.value = StatefulData.success(Pair(true, videoRemainList))
            } else {
                videoLiveData.value = StatefulData.success(Pair(videoPendingFirstPage, videoList))
            }
            videoPendingFirstPage = false
        } else if (videoList.isNotEmpty()) {
            videoLiveData.value = StatefulData.success(Pair(videoPendingFirstPage, videoList))
        }
    }

    /** 过滤当前目录下 MediaList */
    private fun filterMediaByType(mediaType: Int): List<QMedia> {
        // Rebuilds the filtered list from the whole repository list on every call, so each index
        // lookup costs a full pass. An item is kept only if it matches the type and the current
        // album's directory.
        val list = mutableListOf<QMedia>()
        for (media in getMediaList()) {
            if (MediaFilter.matchesMediaType(media, mediaType) &&
                MediaFilter.matchesDirectory(media, currentAlbum.value?.value)
            ) {
                list.add(media)
            }
        }
        return list
    }

    private val indexLiveData: MutableLiveData<Int> = MutableLiveData()
    fun getIndexLiveData(): MutableLiveData<Int> = indexLiveData

    /**
     * 设置新选中位置
     *
     * @param type 资源类型
     * @param index 显示时相对固定目录的index
     */
    fun toggleSelect(type: Int, index: Int) {
        Logger2.info(TAG, "toggleSelect() called with: type = [$type] index = [$index]")
        // The index refers to the filtered list for this type and the current album. An index out
        // of range does nothing.
        getMediaAt(type, index)?.let { media ->
            selectItem(media)
        }
    }

    /**
     * 设置选中状态
     */
    fun syncPreviewSelection(updateObjects: ArrayList<MediaPreviewInfo>?) {
        // A null list does nothing.
        updateObjects?.forEach { info ->
            if (!albumViewData.getFragmentOption().slotSelectMode) {
                // Outside slot mode, each previewed item is first deselected, and then selected
                // again only if the preview reports a non-negative selection index.
                deselectMedia(info.media)
                if (info.selectIndex >= 0) {
                    selectMedia(info.media)
                }
            } else if (info.selectIndex >= 0) {
                // In slot mode, the slot comes from the first value of getSelectionAt(-1). If that
                // returns null, the item is skipped.
                getSelectionAt(-1)?.let { media ->
                    selectAtIndex(info.media, media.first)
                }
            }
        }
    }

    fun hasWriteStoragePermission(activity: Fragment?): Boolean {
        // A null fragment counts as having no permission.
        return activity?.let {
            KsAlbumPermissionUtils.hasPermission(it.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } ?: false
    }

    fun getToastMessage(type: Int, index: Int): String? {
        var result: String? = null
        // An index out of range leaves the result null. States other than the four handled here
        // also give null.
        getMediaAt(type, index)?.also { item ->
            val mediaType = selectController.getMediaSelectState(item)
            // Duration failures are reported to statistics and use the text from albumErrorInfo.
            // If albumErrorInfo is null, no message is returned.
            if (mediaType == MediaSelectState.durationTooShort()) {
                AlbumStatistics.logDurationLimit(false, item.duration.toLong())
                albumViewData.albumErrorInfo?.let { result = it.minDurationText }
            } else if (mediaType == MediaSelectState.durationTooLong()) {
                AlbumStatistics.logDurationLimit(false, item.duration.toLong())
                albumViewData.albumErrorInfo?.let { result = it.bottomHint }
            } else if (mediaType == MediaSelectState.notSupported() || mediaType == MediaSelectState.filteredOut()) {
                // The filter's own alert wins. The return inside let is a non-local return from
                // getToastMessage.
                albumViewData.getLimitOption().mediaFilterList?.let { filter ->
                    result = filter.getNonselectableAlert()
                    if (result != null) {
                        return result
                    }
                }
                // Used when there is no filter list or when the filter gives no alert.
                result = AlbumUtils.getString(KsAlbumStrings.ksalbum_video_not_support)
            }
        }
        // The result is null when none of the branches set it.
        return result
    }

    fun getMediaType(type: Int, index: Int): Int {
        // An index out of range gives MediaSelectState.invalid() instead of null.
        return getMediaAt(type, index)?.let { selectController.getMediaSelectState(it) } ?: MediaSelectState.invalid()
    }

    fun getAlbumViewData(): AlbumOptionHolder = albumViewData

    fun setAlbumViewData(data: AlbumOptionHolder) {
        albumViewData = data
        // The controller gets the new options too, so selection limits follow the new data. The
        // repository and page sizes keep their constructor values.
        selectController.setAlbumViewData(data)
        mSelectAllEnabledLiveData.value = data.getLimitOption().isSelectAllEnabled()
    }

    fun getInitialPageCount(): Int = initialPageCount

    fun setLoadCount(loadCount: Int) {
        this.loadCount = loadCount
    }

    private fun loadMediaList(reset: Boolean = false): Disposable {
        // A load observable prepared by AlbumInitializer wins over a new cache load. Each emitted
        // Boolean says whether the cache is now complete.
        return (AlbumInitializer.instance().getLoadObservable()
            ?: repository.loadMediaToCache(albumViewData.loadType, loadCount))
            .observeOn(AlbumSdkInner.themeConfig.getMainThreadScheduler()) // the LiveData are set on the main thread
            .doOnNext { loadFinish ->
                hasMoreAll = true
                // Each emission means the cache has grown, so every type may have more pages
                // again, even if an earlier short page had cleared its flag.
                hasMoreVideo = true
                hasMoreImage = true
                val thread = Thread.currentThread()
                Logger2.debug(TAG, "on data received, currentThread=${thread.name}, needAutoLoadAllNextPage=$needAutoLoadAllNextPage, needAutoLoadVideoNextPage=$needAutoLoadVideoNextPage, needAutoLoadImageNextPage=$needAutoLoadImageNextPage")
                // Only reload paths pass reset. They request the first page of every type and then
                // go back to the normal page size, so an enlarged loadCount applies to one page
                // only.
                if (reset) {
                    loadAllTypes()
                    setLoadCount(initialPageCount)
                }
                // Retries types whose page was short on an earlier emission, now that more is
                // cached.
                loadPendingPages()
                if (loadFinish) {
                    Logger2.debug(TAG, "LoadMediaToCache, loadFinish")
                    loadFinished = true
                    // Disposing here ends the subscription and clears loadingDisposable, so
                    // isLoading becomes false for later start calls.
                    disposeLoading2()
                    loadPendingPages()
                    val layout = PreviewLayout.of(albumViewData.getUiOption().listColumnCount)
                    AlbumStatistics.logMediaLoaded(
                        getMediaList(),
                        layout.itemSize,
                        layout.itemSize,
                        true
                    )
                }
            }
            .subscribe(
                Functions.emptyConsumer(),
                { t ->
                    ThrowableLogger.logThrowable(t)
                    // On error the flags are left as they are. Types waiting for auto-load stay
                    // flagged until another load emits.
                    disposeLoading2()
                }
            )
    }

    private fun loadAllTypes() {
        // The order is all, then video, then image. Each call is a separate page request that
        // follows the same parking rules.
        loadNextPage(2)
        loadNextPage(0)
        loadNextPage(1)
    }

    /** 恢复之前没有取到的数据 */
    private fun loadPendingPages() {
        // Each flag is checked on its own, so any mix of types can be retried in a single
        // emission.
        if (needAutoLoadAllNextPage) {
            Logger2.debug(TAG, "needAutoLoadAllNextPage, load again")
            loadNextPage(2)
        }
        if (needAutoLoadVideoNextPage) {
            Logger2.debug(TAG, "needAutoLoadVideoNextPage, load again")
            loadNextPage(0)
        }
        if (needAutoLoadImageNextPage) {
            Logger2.debug(TAG, "needAutoLoadImageNextPage, load again")
            loadNextPage(1)
        }
    }

    /**
     * 分页加载任务是否正在进行
     */
    private fun isLoading(): Boolean = loadingDisposable?.isDisposed == false

    /**
     * 开始整体加载相册数据，认为是无缓存读取数据
     */
    fun startLoadPaginatedData() {
        // Without reset, emissions only retry pages flagged for auto-load. Nothing here requests
        // first pages; they come from loadNextPage calls.
        if (isLoading()) {
            Logger2.info(TAG, "startLoadPaginatedData is loading")
            return
        }
        Logger2.info(TAG, "startLoadPaginatedData, load begin")
        // Clears any paging state left from an earlier load before the new subscription starts.
        resetLoadState()
        loadingDisposable = loadMediaList()
    }

    private fun disposeLoading2() {
        Logger2.info(TAG, "disposeLoading() called")
        val disposable = loadingDisposable
        // Can be called more than once. It also runs from inside the load's own emission and error
        // handlers.
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
        loadingDisposable = null
    }

    fun getPermissionLiveData(): LiveData<Boolean> = permissionLiveData

    private val permissionLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun getSelectAllEnabledLiveData(): MutableLiveData<Boolean> = mSelectAllEnabledLiveData

    fun isSelectAllAllowed(): Boolean = albumViewData.getLimitOption().isSelectAllEnabled()

    fun onMediaClick(type: Int, index: Int) {
        getMediaAt(type, index)?.let { media ->
            albumViewData.listener?.onSingleMediaSelected(media, albumViewData.getFragmentOption().extraParams)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The listener is removed from whichever repository is held, including a shared one that
        // never had it added.
        repository.removeListener(repositoryListener)
        disposeLoading2()
        permissionDisposable?.dispose()
        permissionDisposable = null
        // The controller is released last, after the load and the permission request can no longer
        // call back into selection.
        selectController.release()
    }

    fun checkPermission(activity: Fragment?): Boolean {
        if (activity == null) {
            Logger2.info(TAG, "checkPermission: activity is null")
            return false
        }
        // Returns true only when the permission is already granted. Otherwise it returns false and
        // the result arrives later on permissionLiveData.
        if (hasWriteStoragePermission(activity)) {
            return true
        }
        // A request that is already pending is not repeated. The pending reference is cleared
        // again in both handlers.
        if (permissionDisposable != null) {
            Logger2.debug(TAG, "checkPermission: mPermissionDisposable not null")
            return false
        }
        Logger2.debug(TAG, "checkPermission: ")
        permissionDisposable = KsAlbumPermissionUtils
            .requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .observeOn(AlbumSdkInner.themeConfig.getMainThreadScheduler())
            .subscribe({ permission ->
                Logger2.info(TAG, "Permission granted is ${permission.granted}")
                permissionDisposable = null
                // Posted on the main thread. Observers get false when the user denies the request.
                permissionLiveData.value = permission.granted
            }) { throwable ->
                permissionDisposable = null
                // A failed request is rethrown from the error handler instead of being posted to
                // permissionLiveData.
                throw RuntimeException(throwable)
            }
        return false
    }

    fun checkAbsentFiles(
        mRxFragment: RxFragment,
        items: List<MediaItem>,
        size: Int,
        callback: (Boolean) -> Unit
    ) {
        Logger2.debug(TAG, "ifAnyFileNotFoundShowToast: " + items.size)

        // Only real QMedia items are checked. Placeholder EmptyQMedia entries and other MediaItem
        // types are skipped.
        val qMedias = items.filterIsInstance<QMedia>().filter { it !is EmptyQMedia }

        // Bound to the fragment's lifecycle, so the callback may never run if the fragment is
        // destroyed first.
        repository.getAbsentFileNameList(qMedias)
            .compose(mRxFragment.bindToLifecycle())
            .subscribe({ absentPaths ->
                if (!CollectionUtils.isEmpty(absentPaths)) {
                    // Any item in the list whose path is missing on disk is deselected, not only
                    // the QMedia ones.
                    items.forEach { item ->
                        if (absentPaths.contains(item.path)) {
                            deselectMedia(item)
                        }
                    }
                }
                val selectedSize = getSelectedItems()?.size ?: 0
                // Reports whether the selection still holds the expected number of items. For
                // example, with size 3 and one missing file deselected, 2 remain and the callback
                // gets false.
                callback(selectedSize == size)
            }, { throwable ->
                val selectedSize = getSelectedItems()?.size ?: 0
                // On a lookup error, nothing is deselected and the same count check is still
                // reported.
                callback(selectedSize == size)
                Logger2.d(TAG, "ifAnyFileNotFoundShowToast: ", throwable)
            })
    }

    fun isMediaSelectable(media: QMedia): Boolean {
        var selectable = true
        // Only videos are checked, and only when a duration limit is on. Images are always
        // selectable.
        if (albumViewData.getLimitOption().isVideoDurationLimited() && media.isVideo()) {
            // For example, with min 3000 and max 60000, a video lasting 2000 is not selectable.
            // The bounds themselves are allowed.
            if (media.duration < albumViewData.getLimitOption().getMinVideoDuration()
                || media.duration > albumViewData.getLimitOption().getMaxVideoDuration()
            ) {
                // The filter list is checked only for videos inside the duration range. A null
                // filter list leaves them selectable.
                selectable = false
            } else if (albumViewData.getLimitOption().mediaFilterList?.isItemEnable(media) == false) {
                selectable = false
            }
        }
        return selectable
    }

    fun confirmSelection(mFragment: Fragment) {
        // A null selection is treated as empty.
        val selectedItems = getSelectedItems() ?: mutableListOf<MediaItem>()
        // Placeholders do not count as a selection, but the full list including them is still
        // passed on below.
        val validItems = selectedItems.filter { it !is EmptyQMedia }
        // Nothing real is selected, so a custom or default toast is shown instead of finishing.
        if (validItems.isEmpty()) {
            AlbumStatistics.logConfirmClick("unabled")
            val noSelected = albumViewData.getUiOption().nextEmptyToastStr
            ToastUtils.show(noSelected ?: AlbumUtils.getString(KsAlbumStrings.album_no_selected_tip))
        } else {
            AlbumStatistics.logConfirmClick("abled")
            // In result mode, a listener takes the selection with null extras. Without a listener,
            // the hosting activity is finished with an intent result.
            if (albumViewData.getActivityOption().selectAsResult) {
                if (albumViewData.listener != null) {
                    albumViewData.listener?.onMediaListSelected(selectedItems.toMutableList(), !isMultiSelect(), null, null, null)
                } else {
                    returnSelectedResult(selectedItems, mFragment.activity)
                }
            } else {
                // The photo path is passed only while the fragment is attached. Otherwise an empty
                // string is passed.
                val photoPath = albumViewData.getActivityOption().photoPath?.takeIf { mFragment.isAdded } ?: ""
                albumViewData.listener?.onMediaListSelected(
                    selectedItems.toMutableList(),
                    !isMultiSelect(),
                    albumViewData.getFragmentOption().extraParams,
                    albumViewData.getActivityOption().extraData,
                    photoPath
                )
            }
        }
    }

    private fun returnSelectedResult(mediaList: List<MediaItem>?, mActivity: Activity?) {
        // A detached fragment has no activity, so the selection is dropped.
        if (mActivity == null) {
            return
        }
        val intent = Intent()
        // The cast requires the list to be Serializable. A list that is not Serializable makes
        // this throw ClassCastException.
        intent.putExtra("album_data_list", mediaList as Serializable)
        mActivity.setResult(Activity.RESULT_OK, intent)
        mActivity.finish()
    }

    // ============ 选择控制委托 ============

    override fun selectAtIndex(item: MediaItem, index: Int, manual: Boolean): Boolean {
        // This method and the ones below forward to selectController. This ViewModel keeps no
        // selection state of its own.
        return selectController.selectAtIndex(item, index, manual)
    }

    fun isMultiSelect(): Boolean = selectController.isMultiSelect()

    fun isSelectionFull(): Boolean = selectController.isSelectionFull()

    fun isSelectableAt(index: Int): Boolean = selectController.isSelectableAt(index)

    fun selectMedia(media: MediaItem): Boolean = selectController.selectMedia(media)

    fun deselectMedia(media: MediaItem): Boolean = selectController.deselectMedia(media)

    fun hasSelection(): Boolean = selectController.hasSelection()

    fun getSelectedKey(): String? = selectController.getSelectedKey()

    fun clearSelection() {
        selectController.clearSelection()
    }

    fun setSelectedItems(items: List<MediaItem>) {
        selectController.setSelectedItems(items)
    }

    fun getSelectedItems(): List<MediaItem>? = selectController.getSelectedItems()

    fun getItemIndex(item: MediaItem): Int = selectController.getItemIndex(item)

    fun getItemsLiveData(): ListLiveData<MediaItem> = selectController.getItemsLiveData()

    fun getSelectedItemsLive(): MutableLiveData<Int> = selectController.getSelectedItemsLive()

    fun getSelectionVersion(): Long = selectController.getSelectionVersion()

    fun getSelectionAt(index: Int): Pair<Int, MediaItem>? = selectController.getSelectionAt(index)

    fun startSelect(
        fragment: Fragment,
        type: Int,
        items: List<MediaItem>,
        index: Int,
        fallbackShareView: ShareViewInfo?,
        config: PreviewConfig?
    ) {
        selectController.startSelect(fragment, type, items, index, fallbackShareView, config)
    }

    fun updateSelection(updates: Int, index: Int) {
        selectController.updateSelection(updates, index)
    }

    fun selectItem(media: MediaItem): Boolean {
        return selectController.selectItem(media)
    }
}
