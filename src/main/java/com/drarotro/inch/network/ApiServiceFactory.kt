/*
 * Keeps one shared Retrofit built on first access, with a host URL fetched through ServiceBridge,
 * and hands out service proxies. Each interface's proxy is created once and then reused from a
 * per-class cache.
 */
package com.drarotro.inch.network

import core.kit.network.retrofit.RetrofitClient
import com.kwai.component.serviceloader.ServiceBridge
import com.kwai.common.util.SingletonHolder
import retrofit2.Retrofit

/**
 * 网络请求管理器
 */
class ApiServiceFactory {
    companion object {
        private val instanceHolder = object : SingletonHolder<ApiServiceFactory, Unit>() {
            override fun create(param: Unit): ApiServiceFactory {
                return ApiServiceFactory()
            }
        }

        fun getInstance(): ApiServiceFactory {
            return instanceHolder.get(Unit)
        }
    }

    private val serviceCache: MutableMap<Class<*>, Any?> = HashMap()

    private val retrofit: Retrofit

    init {
        // The !! makes construction throw if the bridge returns no host, so getInstance fails
        // instead of building a Retrofit without a base URL.
        val hostUrl = ServiceBridge.callService<String>("service_host_method")!!
        retrofit = RetrofitClient.buildRetrofit(HostRetrofitConfig(hostUrl))
    }

    fun <T> createService(service: Class<T>): T {
        var result = serviceCache[service]
        if (result == null) {
            result = retrofit.create(service)
            serviceCache[service] = result
        }
        return result as T
    }
}
