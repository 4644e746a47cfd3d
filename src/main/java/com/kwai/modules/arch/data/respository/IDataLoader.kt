/*
 * Base contract for data loaders: holds the in-memory value in liveData and the request
 * subscriptions in disposables, and declares the strategy-based fetch API. hasData() reads
 * liveData to let subclasses skip work, while clear() cancels pending requests and drops the held
 * value. The DataCacheStrategy entries name the fetch paths a subclass implements in
 * getDataWithStrategy.
 */
package com.kwai.modules.arch.data.respository

import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * 封装网络请求、解析、存储及内存对象
 */
abstract class IDataLoader<Data> {

    interface LoadParams

    /**
     * In-memory copy of the last loaded data; a non-null value makes hasData() true and lets the
     * strategies return it without loading.
     */
    protected val liveData = MutableLiveData<Data>()

    protected val disposables = CompositeDisposable()

    open fun hasData(): Boolean {
        return liveData.value != null
    }

    /**
     * Assigning value is LiveData's main-thread setter, so clear() must be called on the main
     * thread.
     */
    open fun clear() {
        disposables.dispose()
        liveData.value = null
    }

    abstract fun getLoaderName(): String

    /**
     * Overriding this to return false stops network results from being posted into liveData.
     */
    open fun isNetworkAllowed(): Boolean {
        return true
    }

    open fun isCacheEnabled(): Boolean {
        return false
    }

    /**
     * 触发请求
     */
    abstract fun requestData(params: LoadParams? = null)

    @Suppress("EnumEntryName")
    enum class DataCacheStrategy() {
        /**
         * 常规方式
         *
         * 优先使用内存数据，否则请求网络
         */
        NORMAL,

        /**
         * 强制走网络，网络失败时使用缓存
         */
        FORCE_NET,

        /**
         * 强制检查缓存
         *
         * 如果缓存数据为空，订阅者会收不到数据
         */
        FORCE_CACHE,

        /**
         *
         * 优先使用内存数据，否则从网络拿，以下情况会看缓存
         *
         * @param 如果网络请求失败
         */
        USE_CACHE_WHEN_NET_ERROR,

        /**
         * 智能缓存
         *
         * 优先使用内存数据；否则读取缓存数据，如果缓存数据为空，请求网络，取网络最新数据；
         * 未请求网络时，读取完成后再发起一次请求更新数据
         */
        SMART,

        /**
         * 先拿缓存，然后拿网络数据
         */
        USE_CACHE_BEFORE_NET
    }

    /**
     * 通过策略获取数据
     *
     * @param shouldRequest 除了直接拿到数据之外，是否还需要请求最新数据，更新到 liveData 中
     * @param useCache      是否可以使用 LiveData 里面的缓存数据
     * @param strategy      数据获取方式
     * @return 使用 [Observable] 包装，支持多次获取数据。
     */
    @Suppress("MemberVisibilityCanBePrivate")
    abstract fun getDataWithStrategy(
        shouldRequest: Boolean = false,
        useCache: Boolean = false,
        params: LoadParams? = null,
        strategy: DataCacheStrategy = DataCacheStrategy.SMART
    ): Observable<Data>
}
