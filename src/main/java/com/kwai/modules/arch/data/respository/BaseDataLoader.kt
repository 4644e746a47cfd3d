/*
 * Fetches data for a loader through a choice of memory, cache and network paths, all exposed as
 * RxJava Observables of the unwrapped data. getDataWithStrategy is the entry point: it either
 * returns the value already held in liveData or dispatches to one private strategy method through
 * getDataByStrategy. Each strategy combines getCacheData and
 * handleRequestResponse(getRemoteResource(...)) and then unwraps BaseResponse with one of the
 * small mapper classes. Successful network responses with data feed onRequestSuccess/onDataLoaded
 * and the shared liveData, so later calls can short-circuit on hasData().
 */
package com.kwai.modules.arch.data.respository

import android.util.Log
import androidx.annotation.WorkerThread
import com.kwai.module.data.dto.BaseResponse
import app.concurrent.rx.RxSchedulers
import log.core.Logger2
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * 封装网络请求、解析、存储及内存对象
 */
abstract class BaseDataLoader<Data> : IDataLoader<Data>() {

    /**
     * 获取可用 Observable
     *
     * @param shouldRequest 是否同时调用网络接口，然后让内部 set liveData
     * @param useCache      优先从 liveData 中拿数据
     */
    override fun getDataWithStrategy(
        shouldRequest: Boolean,
        useCache: Boolean,
        params: LoadParams?,
        dataCacheCacheStrategy: DataCacheStrategy
    ): Observable<Data> {
        // useCache only wins when liveData already holds a value; the value is read now, when the
        // Observable is built, not at subscription time.
        val order = (if (useCache && hasData()) RxSchedulers.subscribeIoObserveMain(Observable.just(liveData.value!!))
        else null)
            ?: getDataByStrategy(params, dataCacheCacheStrategy)

        // The extra request runs on its own subscription, independent of the returned Observable;
        // its result reaches callers only through liveData.
        if (shouldRequest) {
            requestData(params)
        }
        return order
    }

    /**
     * 发起对应解析和存储行为
     *
     * 来源于网络请求
     */
    override fun requestData(params: LoadParams?) {
        // Subscribed immediately and tracked in disposables, so clear() cancels it; both consumers
        // only log.
        val disposable = handleRequestResponse(getRemoteResource(params), params)
            .subscribe(SuccessLogger, ErrorLogger)
        disposables.add(disposable)
    }

    /**
     * 获取缓存数据，并标记为缓存
     */
    open fun getCacheData(params: LoadParams?): Observable<Data> {
        // Every cached response is flagged via setCache(true) before its data is emitted.
        return getCacheResourceObservable(params)
            .flatMap(CacheFlagMapper())
    }

    /**
     * 获取缓存数据源
     */
    protected abstract fun getCacheResourceObservable(params: LoadParams?): Observable<BaseResponse<Data>>

    /**
     * 获取远端数据源
     */
    protected abstract fun getRemoteResourceObservable(params: LoadParams?): Observable<BaseResponse<Data>>

    /**
     * 获取远端接口
     */
    open fun getRemoteResource(params: LoadParams?): Observable<BaseResponse<Data>> {
        return getRemoteResourceObservable(params)
            // 接口监听线程切换到网络线程
            .observeOn(RxSchedulers.networkScheduler())
    }

    /**
     * 处理接口返回
     *
     * 数据不为空时回调 [onRequestSuccess] 并更新 liveData，异常时打印堆栈
     */
    protected open fun handleRequestResponse(
        observable: Observable<BaseResponse<Data>>,
        params: LoadParams?
    ): Observable<BaseResponse<Data>> {
        // Only a side effect: responses with null data still pass downstream, and each strategy's
        // mapper decides whether null becomes empty, an error or an item.
        return observable.doOnNext { resp ->
            val data = resp.data
            if (data != null) {
                onRequestSuccess(data, params)
                postLiveData(data)
            }
        }
            .doOnError(ErrorPrinter)
    }

    /**
     * postValue is used because this runs on a worker thread; isNetworkAllowed() returning false
     * keeps network data out of liveData while onDataLoaded still runs.
     */
    private fun postLiveData(data: Data) {
        if (isNetworkAllowed()) {
            liveData.postValue(data)
        }
    }

    protected open fun onRequestSuccess(data: Data, params: LoadParams?) {
        onDataLoaded(data, params)
    }

    /**
     * 请求拿到数据之后的回调，运行在工作线程
     */
    @WorkerThread
    protected open fun onDataLoaded(data: Data, params: LoadParams?) {
    }

    /**
     * 常规请求方式
     *
     * 优先从内存读取，内存没有数据时请求网络
     */
    private fun getNetworkFirst(params: LoadParams?): Observable<Data> {
        // NetworkDataMapper turns a response with null data into an empty completion rather than
        // an error.
        return (if (hasData()) RxSchedulers.subscribeIoObserveMain(Observable.just(liveData.value!!))
        else null)
            ?: handleRequestResponse(getRemoteResource(params), params)
                .flatMap(NetworkDataMapper())
    }

    /**
     * 当网络错误的时候，使用缓存
     *
     * 优先从内存读取，内存没有数据时请求网络
     */
    private fun getNetworkWithCacheOnError(params: LoadParams?): Observable<Data> {
        // The cache Observable is built here but only subscribed if the network chain errors.
        return (if (hasData()) RxSchedulers.subscribeIoObserveMain(Observable.just(liveData.value!!))
        else null)
            ?: handleRequestResponse(getRemoteResource(params), params)
                .flatMap(ResponseDataMapper())
                // if error, 尝试走缓存
                .onErrorResumeNext(getCacheData(params))
    }


    /**
     * 智能策略
     *
     * 优先从内存读取；否则读取缓存，缓存数据为空时请求网络；
     * 没有请求网络时，完成后再发起一次请求更新数据
     */
    private fun getSmart(params: LoadParams?): Observable<Data> {
        val liveUpdate = if (hasData()) RxSchedulers.subscribeIoObserveMain(Observable.just(liveData.value!!))
        else null

        // Single-element array acts as a mutable flag shared by FirstResponseMapper and the
        // doOnComplete lambda. Example: cache emits one item, so switchIfEmpty never subscribes
        // the network, the flag stays false and completion triggers requestData to refresh
        // liveData; if the cache is empty, the network path sets it to true and no second request
        // is made.
        val netSuccess = booleanArrayOf(false)
        return liveUpdate ?: getCacheData(params)
            .switchIfEmpty(handleRequestResponse(getRemoteResource(params), params)
                .flatMap(FirstResponseMapper(netSuccess)))
            .doOnComplete {
                if (!netSuccess[0]) requestData(params)
            }
    }

    /**
     * 先拿缓存数据，然后拿网络数据
     */
    private fun getCacheThenNetwork(params: LoadParams?): Observable<Data> {
        // Cache items come first, then network items; with concatArrayDelayError a cache error
        // does not stop the network request and is reported only at the end.
        val dataObservable = Observable.concatArrayDelayError(getCacheData(params),
            handleRequestResponse(getRemoteResource(params), params).flatMap(NullableDataMapper()))
        return dataObservable
            .observeOn(RxSchedulers.mainThreadScheduler(), true)
    }

    /**
     * 强制请求网络，失败时使用缓存
     */
    private fun getNetworkOnly(params: LoadParams?): Observable<Data> {
        // RequiredDataMapper fails on null data, so a response without data also falls back to the
        // cache, just like a network error.
        return handleRequestResponse(getRemoteResource(params), params)
            .flatMap(RequiredDataMapper())
            .onErrorResumeNext(getCacheData(params))
    }


    /**
     * 通过策略，拿到数据
     */
    private fun getDataByStrategy(params: LoadParams?, strategy: DataCacheStrategy): Observable<Data> {
        // The when covers every DataCacheStrategy entry, so adding an entry requires adding a
        // branch here.
        return when (strategy) {
            DataCacheStrategy.NORMAL -> getNetworkFirst(params)
            DataCacheStrategy.FORCE_CACHE -> getCacheData(params)
            DataCacheStrategy.FORCE_NET -> getNetworkOnly(params)
            DataCacheStrategy.USE_CACHE_WHEN_NET_ERROR -> getNetworkWithCacheOnError(params)
            DataCacheStrategy.SMART -> getSmart(params)
            DataCacheStrategy.USE_CACHE_BEFORE_NET -> getCacheThenNetwork(params)
        }
    }

    /**
     * Used by getCacheThenNetwork so a data-less network response completes quietly after the
     * cache items.
     */
    private class NullableDataMapper<T> : Function<BaseResponse<T>, ObservableSource<T>> {

        override fun apply(response: BaseResponse<T>): ObservableSource<T> {
            val data = response.data
            return if (data == null) {
                Log.d("BaseDataLoader", "network response.data is null")
                Observable.empty<T>()
            } else {
                Observable.just(data)
            }
        }
    }

    private class RequiredDataMapper<T> : Function<BaseResponse<T>, ObservableSource<T>> {

        override fun apply(response: BaseResponse<T>): ObservableSource<T> {
            val data = response.data
            return Observable.just(data!!)
        }
    }

    /**
     * Setting the flag tells getSmart that the network already ran, suppressing its follow-up
     * request.
     */
    private class FirstResponseMapper<T>(val netSuccess: BooleanArray) : Function<BaseResponse<T>, ObservableSource<T>> {

        override fun apply(response: BaseResponse<T>): ObservableSource<T> {
            netSuccess[0] = true
            return Observable.just(response.data)
        }
    }

    private class ResponseDataMapper<T> : Function<BaseResponse<T>, ObservableSource<T>> {

        override fun apply(response: BaseResponse<T>): ObservableSource<T> {
            return Observable.just(response.data)
        }
    }

    /**
     * Mutates the response object itself before unwrapping it.
     */
    private class CacheFlagMapper<T> : Function<BaseResponse<T>, ObservableSource<T>> {

        override fun apply(response: BaseResponse<T>): ObservableSource<T> {
            response.setCache(true)
            return Observable.just(response.data)
        }
    }

    private class NetworkDataMapper<T> : Function<BaseResponse<T>, ObservableSource<T>> {

        override fun apply(response: BaseResponse<T>): ObservableSource<T> {
            val data = response.data
            return if (data == null) Observable.empty<T>() else Observable.just(data)
        }
    }

    /**
     * Attached with doOnError, so it prints the stack but lets the error continue downstream.
     */
    private object ErrorPrinter : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }


    private object SuccessLogger : Consumer<BaseResponse<*>> {
        override fun accept(t: BaseResponse<*>) {
            Logger2.log("BaseDataLoader", "requestData ==> success thread= %s", Thread.currentThread().name)
        }
    }


    /**
     * Giving subscribe an error consumer keeps request failures from going to RxJava's global
     * error handler.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger2.log("BaseDataLoader", "requestData ==> error thread= %s", Thread.currentThread().name)
        }
    }
}
