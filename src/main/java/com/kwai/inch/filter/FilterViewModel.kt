/*
 * Keeps the filter catalogue and the current filter selection for a screen, and passes changes on
 * through LiveData. On construction it loads the catalogue cache-first into filterList. It also
 * saves every new selection to preferences under a fresh requestId, and watches login state so
 * that a login refetches from the network and reselects the current filter. User picks go through
 * onFilterSelected; applyFilter either prepares a preview before posting the selection or parks
 * the filter in pendingFilterLiveData. All Rx subscriptions share one CompositeDisposable, which
 * onCleared disposes along with the Koin scope, bitmap pool and login observer.
 */
package com.kwai.inch.filter

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.NonStickyMutableLiveData
import androidx.lifecycle.Observer
import com.kwai.common.android.view.toast.ErrorReporter
import com.kwai.inch.config.SharePreferenceUtils
import com.kwai.inch.data.DataManager
import com.kwai.inch.data.loader.FilterDataLoader
import com.kwai.inch.home.CardPage
import com.kwai.inch.home.PrimitiveBitmapCachePool
import com.kwai.inch.home.cell.CellCardViewFactory
import com.kwai.inch.model.FilterModel
import com.kwai.inch.model.isCanUse
import com.kwai.inch.processor.ProcessorHandler
import com.kwai.inch.widget.MoveDirection
import com.kwai.modules.arch.rx.DisposableHolder
import com.kwai.modules.arch.vm.ObservableAndroidViewModel
import com.kwai.modules.log.AppLogger
import com.drarotro.inch.R
import com.drarotro.inch.account.AccountState
import com.drarotro.inch.account.AccountManager
import com.velbeno.gifshow.push.PushManager
import analytics.config.LogHelper
import app.concurrent.rx.RxSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import org.koin.core.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import java.util.UUID
import kotlin.math.max

class FilterViewModel(app: Application) :
    ObservableAndroidViewModel(app), KoinComponent, DisposableHolder {
    var userSelected: Boolean = false
    var currentPage: CardPage = CardPage.HOME

    override val disposables = CompositeDisposable()

    /**
     * Resolved from Koin on first use only. Mode NONE takes no lock, so the first access is not
     * guarded across threads.
     */
    private val dataManagerLazy: Lazy<DataManager> =
        lazy(LazyThreadSafetyMode.NONE) {
            getKoin().get<DataManager>(
                DataManager::class,
                null,
                null
            )
        }

    private val filterListLazy: Lazy<MutableLiveData<List<FilterModel>>> =
        lazy { MutableLiveData<List<FilterModel>>() }

    // 主页当前选中的滤镜
    val selectedFilterLiveData = MutableLiveData<FilterModel>()

    val filterModelLiveData = MutableLiveData<FilterModel>()

    val previewFilterLiveData = MutableLiveData<FilterModel>()

    val moveDirectionLiveData = MutableLiveData<MoveDirection>()
    var requestId: String = ""

    private val dataManager: DataManager
        get() = dataManagerLazy.value

    val filterList: MutableLiveData<List<FilterModel>>
        get() = filterListLazy.value

    /**
     * Owns the bitmap pool and the card view factory below, and is closed in onCleared.
     */
    private val scope: Scope = getKoin().createScope(
        FilterViewModel::class.java.name, TypeQualifier(
            FilterViewModel::class
        )
    )

    /**
     * The pool is sized to the larger of the list size and 6, read once at first access. With 3
     * filters loaded it gets 6; with 10 it gets 10.
     */
    val bitmapCachePool: PrimitiveBitmapCachePool by lazy(mode = LazyThreadSafetyMode.NONE) {
        scope.get<PrimitiveBitmapCachePool>(
            PrimitiveBitmapCachePool::class, null,
            { parametersOf(max(filterList.value?.size ?: 0, 6)) }
        )
    }

    val cellCardViewFactory: CellCardViewFactory by lazy(mode = LazyThreadSafetyMode.NONE) {
        // Takes bitmapCachePool as its parameter, so creating the factory also creates the pool.
        scope.get<CellCardViewFactory>(CellCardViewFactory::class, null, { parametersOf(bitmapCachePool) })
    }

    val cardPageLiveData = NonStickyMutableLiveData<CardPage>()

    /** The names other screens read the selection and the catalogue download by. */
    val filterModelData: MutableLiveData<FilterModel> get() = selectedFilterLiveData
    /**
     * These aliases all return selectedFilterLiveData itself, so posting to any of them changes
     * the one selection and fires the observer set up in init.
     */
    val currentFilterData: MutableLiveData<FilterModel> get() = selectedFilterLiveData
    val filterModel: MutableLiveData<FilterModel> get() = selectedFilterLiveData
    fun selectedFilter(): MutableLiveData<FilterModel> = selectedFilterLiveData
    fun reload() = loadFilterDataAndSelect(selectedFilterLiveData.value)
    /** The camera posts here each filter whose effect it has applied; the filter strip then stays up. */
    fun getAppliedFilterLiveData(): MutableLiveData<FilterModel> = previewFilterLiveData
    var downloadListener: ((Int, Int, Boolean) -> Unit)? = null
    var downloadedCount = 0
    var downloadTotal = 0
    private val pendingFilterLiveData = MutableLiveData<FilterModel>()

    /**
     * Held in a field so that the same instance can be passed to removeLoginObserver in onCleared.
     */
    private val accountStateObserver = object : Observer<AccountState> {
        override fun onChanged(t: AccountState?) {
            if (t == AccountState.LOGIN) {
                PushManager.getInstance().registerCachedTokens()
                // A login refetches from the network and keeps the current selection if its
                // materialId is still in the new list.
                loadFilterDataAndSelect(selectedFilterLiveData.value)
            } else {
                PushManager.getInstance().unregister()
            }
        }
    }

    init {
        AppLogger.tag("ray01").debug("loadFilterData ${Thread.currentThread().name}")
        loadFilterData()
        // Every selection change, from any source, gets a new random requestId and is saved as the
        // last selected filter.
        selectedFilterLiveData.observeForever {
            requestId = UUID.randomUUID().toString()
            SharePreferenceUtils.setLastSelectFilter(it.materialId)
        }
        AccountManager.getInstance().observeLoginState(accountStateObserver)
    }

    private fun applyFilter(filterModel: FilterModel) {
        // 如果重复应用相同模型，那么忽略
        if (filterModel == selectedFilterLiveData.value)
            return
        // Saved before either branch, so the preference changes even when the filter is parked or
        // its preview fails.
        SharePreferenceUtils.setLastSelectFilter(filterModel.materialId)
        // 非首页且滤镜暂不可用时，先放入待处理，否则直接处理后选中
        if (currentPage != CardPage.HOME && !filterModel.isCanUse())
            pendingFilterLiveData.postValue(filterModel)
        else {
            // The selection is posted only after preparePreview succeeds on the main thread. On
            // error ApplyFailToastHandler shows a toast and the old selection stays.
            ProcessorHandler.preparePreview(filterModel)
                .observeOn(RxSchedulers.mainThreadScheduler())
                .subscribe({
                    selectedFilterLiveData.postValue(filterModel)
                }, ApplyFailToastHandler)
                .also { disposables.add(it) }
        }
    }

    /**
     * 根据id设置滤镜
     */
    fun selectFilterById(filterId: String) {
        // An empty id is ignored.
        if (filterId.isEmpty()) {
            return
        }

        //正在使用相同filter
        if (selectedFilterLiveData.value?.materialId == filterId) {
            return
        }

        val list = filterList.value.orEmpty()

        // When the list is loaded but holds no filter with this id, nothing changes. When the list
        // is not loaded yet, only the id is saved, so restoreSelectedIndex can find it later.
        if (list.isNotEmpty()) {
            for (filterModel in list) {
                if (filterModel.materialId == filterId) {
                    SharePreferenceUtils.setLastSelectFilter(filterModel.materialId)
                    AppLogger.tag("ray_02").debug("setSelectFilterId ${filterModel.materialId} ")
                    selectedFilterLiveData.postValue(filterModel)
                    break
                }
            }
        } else {
            SharePreferenceUtils.setLastSelectFilter(filterId)
            AppLogger.tag("ray_02").debug("list.isEmpty $filterId ")
        }
    }

    private val hasFilterData: Boolean
        get() = !filterList.value.isNullOrEmpty()

    /**
     * Does a linear search by materialId. It returns -1 when there is no data, no selection, or
     * the selection is not in the list.
     */
    val selectedIndex: Int
        get() {
            // 请求没成功或者特殊状态，直接返回未选中
            if (!hasFilterData)
                return -1
            // 获取选中滤镜获取当前滤镜列表
            val selectedFilter = selectedFilterLiveData.value ?: return -1
            val currentFilterList = filterList.value ?: return -1
            // 寻找选中滤镜在列表中的索引
            for (i in currentFilterList.indices) {
                if (currentFilterList[i].materialId == selectedFilter.materialId) {
                    return i
                }
            }
            return -1
        }

    fun selectNext() {
        // 请求没成功或者特殊状态，直接返回未选中
        val currentList = filterList.value ?: return
        var selectedIndex = selectedIndex
        if (selectedIndex < 0)
            return
        // The move direction is posted even when nothing is selected. For example, with 5 filters
        // and index 4 selected, the index becomes 5, which fails the size check, so only RIGHT is
        // posted.
        selectedIndex++
        if (selectedIndex < currentList.size)
            selectedFilterLiveData.postValue(currentList[selectedIndex])
        moveDirectionLiveData.postValue(MoveDirection.RIGHT)
    }

    fun selectPrevious() {
        // 请求没成功或者特殊状态，直接返回未选中
        val currentList = filterList.value ?: return
        var selectedIndex = selectedIndex
        if (selectedIndex < 0)
            return
        // At index 0 the index becomes -1, so no filter is posted but LEFT still is.
        selectedIndex--
        if (selectedIndex >= 0)
            selectedFilterLiveData.postValue(currentList[selectedIndex])
        moveDirectionLiveData.postValue(MoveDirection.LEFT)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing first stops pending loads and previews from posting into a cleared model.
        disposables.dispose()
        // Goes through the lazy property, so a pool that was never used is created here. This must
        // happen before scope.close().
        bitmapCachePool.evictAll()
        scope.close()
        AccountManager.getInstance().removeLoginObserver(accountStateObserver)

    }

    override fun compositeDisposable(): CompositeDisposable {
        return disposables
    }

    // 加载本地缓存
    fun loadFilterData() {
        (dataManager.getLoader("FilterDataLoader") as FilterDataLoader)
            .loadCacheFirst()
            .observeOn(RxSchedulers.mainThreadScheduler(), true)
            .subscribe({ response ->
                AppLogger.debug("loadFilterData response =  ${response.toString()} and size=${response.list.size}; fromCache=${response.isCache}")
                val dataList = response.list
                // 如果内存里面已经有数据了，且请求来自缓存，那么直接忽略，网络请求回来的都会被分发
                if (hasFilterData && response.isCache) {
                    LogHelper.info(
                        "FilterViewModel",
                        "skip cache filter data after network data ready"
                    )
                    return@subscribe
                }

                // Posts a new ArrayList copy, so observers hold a list separate from the response
                // object.
                filterList.postValue(ArrayList(dataList))
            }, FilterLoadErrorLogger)
            .also { disposables.add(it) }
    }

    /**
     * Fetches from the network only. Unlike loadFilterData, it has no cache check, so every
     * response replaces filterList.
     */
    fun loadFilterDataAndSelect(selectedModel: FilterModel?) {
        (dataManager.getLoader("FilterDataLoader") as FilterDataLoader)
            .loadFromNetwork()
            .observeOn(RxSchedulers.mainThreadScheduler(), true)
            .subscribe({ response ->
                val dataList = response.list
                filterList.postValue(ArrayList(dataList))
                if (selectedModel != null) {
                    // Matches by materialId so that the selection becomes the object from the new
                    // list, not the stale instance passed in.
                    dataList.indices
                        .find { dataList[it].materialId == selectedModel.materialId }
                        ?.let { dataList[it] }
                        ?.let {
                            // The flag is set on the new list's instance, which is the one
                            // observers see.
                            it.selected = true
                            selectedFilterLiveData.postValue(it)
                        }
                }

            }, FilterSelectErrorLogger)
            .also { disposables.add(it) }
    }

    /**
     * Load errors are only logged; filterList keeps whatever it held.
     */
    private object FilterLoadErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            AppLogger.debug("loadFilterData error $t")
        }
    }

    /**
     * Logs the same text as FilterLoadErrorLogger, so log lines alone do not show which load
     * failed.
     */
    private object FilterSelectErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            AppLogger.debug("loadFilterData error $t")
        }
    }

    private object ApplyFailToastHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ErrorReporter.show(R.string.apply_fail)
        }
    }

    /**
     * filterModelLiveData is posted and userSelected is set even when applyFilter ignores the
     * filter, parks it or fails to apply it.
     */
    fun onFilterSelected(filterModel: FilterModel) {
        applyFilter(filterModel)
        filterModelLiveData.postValue(filterModel)
        this.userSelected = true
    }

    fun restoreSelectedIndex(list: List<FilterModel>): Int {
        // An empty list and a saved id that is not found both give Int.MIN_VALUE, so callers
        // cannot tell the two apart.
        if (list.isEmpty()) return Int.MIN_VALUE

        // This id is written by applyFilter, selectFilterById and the selection observer in init.
        // For list [a, b, c] with b saved, the result is 1.
        val selectFilterId = SharePreferenceUtils.getLastSelectFilter()
        AppLogger.tag("ray_02")
            .debug("restoreSelectFilter selectFilterId $selectFilterId  ${Int.MIN_VALUE} ")
        // 未找到时保持 Int.MIN_VALUE
        var newPos = Int.MIN_VALUE
        for (i in list.indices) {
            if (list[i].materialId == selectFilterId) {
                AppLogger.tag("ray_02")
                    .debug("restoreSelectFilter ${list[i].materialId}  $i ")
                newPos = i
                break
            }
        }

        AppLogger.tag("ray_02").debug("restoreSelectFilter  $newPos ")
        return newPos
    }
}
