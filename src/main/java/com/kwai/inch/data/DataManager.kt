/*
 * Keeps one registry of named data loaders for each Koin context. At construction it fills the
 * registry with a filter loader backed by the Koin FilterRepository and a country-code loader
 * backed by the Koin ApiService. As a lifecycle observer, on create it asks only cache-enabled
 * loaders to request data after a short delay, and on destroy it clears every loader.
 */
package com.kwai.inch.data

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.kwai.common.android.thread.AsyncHandler
import com.kwai.inch.api.ApiService
import com.kwai.inch.data.loader.CountryCodeLoader
import com.kwai.inch.data.loader.FilterDataLoader
import com.kwai.modules.arch.data.respository.IDataLoader
import org.koin.core.context.KoinContextHandler

/**
 *
 * 负责统一管理所有页面的非单页面私有数据仓库
 */
class DataManager private constructor() :
    LifecycleObserver {

    companion object {
        private var instance: DataManager? = null
        private var instanceKoin: org.koin.core.Koin? = null

        /** One per Koin context, whose root scope it holds: a new application start gets its own. */
        @Synchronized
        fun getInstance(): DataManager {
            val koin = KoinContextHandler.get()
            // The !== identity check rebuilds the instance whenever KoinContextHandler returns a
            // different Koin object, so loaders built from an older context are never handed out.
            if (instance == null || instanceKoin !== koin) {
                instance = DataManager()
                instanceKoin = koin
            }
            return instance!!
        }
    }

    // The root scope is resolved right away, the repository itself lazily
    private val localDataSource: FilterRepository by KoinContextHandler.get()._scopeRegistry.rootScope.let { scope ->
        lazy(LazyThreadSafetyMode.NONE) { scope.get<FilterRepository>(FilterRepository::class, null, null) }
    }

    private val loaders: HashMap<String, IDataLoader<*>> = HashMap<String, IDataLoader<*>>()

    init {
        // register throws on a repeated name, so these two loaders must report different names or
        // construction fails.
        register(FilterDataLoader(localDataSource))
        register(CountryCodeLoader(KoinContextHandler.get()._scopeRegistry.rootScope.get<ApiService>(ApiService::class, null, null)))
    }

    fun register(dataLoader: IDataLoader<*>) {
        if (loaders.containsKey(dataLoader.getLoaderName())) {
            throw IllegalArgumentException("已经注册过 相同名称的 ${dataLoader.getLoaderName()} 的 DataLoader")
        }

        loaders[dataLoader.getLoaderName()] = dataLoader
    }

    fun getLoader(loaderName: String): IDataLoader<*>? {
        return loaders[loaderName]
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        //微微延迟一下
        AsyncHandler.getInstance().postDelayed({
            // This runs 1000 ms later through AsyncHandler. Loaders whose cache is disabled are
            // skipped here and get no early request.
            loaders.values.forEach {
                if (it.isCacheEnabled()) {
                    it.requestData()
                }
            }
        }, 1000)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        // Loaders stay in the map after clear, so a later ON_CREATE on the same instance requests
        // through them again.
        loaders.values.forEach { it.clear() }
    }
}
