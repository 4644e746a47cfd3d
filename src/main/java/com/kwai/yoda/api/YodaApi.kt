/*
 * Creates the service instances lazily on first access, each from its own AzerothServiceBuilder("yoda"). The
 * api property serves the Yoda endpoints, and proxyApi serves proxy calls with the default
 * timeout.
 */
package com.kwai.yoda.api

import com.kwai.middleware.azeroth.net.AzerothServiceBuilder

class YodaApi {
    companion object {
        /**
         * Equals 30000 and is passed to setTimeout().
         */
        const val DEFAULT_PROXY_TIME_OUT = 30 * 1000.toLong()

    }

    val api: YodaApiService by lazy {
        with(AzerothServiceBuilder("yoda")) {
            setRetryTimes(1)
            build().create(YodaApiService::class.java)
        }
    }

    val proxyApi: WebProxyApiService by lazy {
        getApiWithTimeout(DEFAULT_PROXY_TIME_OUT)
    }

    /**
     * Each call builds a new proxy service with a WebCookieInterceptor, whereas proxyApi keeps a
     * single one.
     */
    fun getApiWithTimeout(timeout: Long): WebProxyApiService {
        return with(AzerothServiceBuilder("yoda")) {
            setRetry(false, 0)
            setCommonParamsEnabled(false)
            setFollowRedirects(false)
            setTimeout(timeout)
            addInterceptor(WebCookieInterceptor())
            setDebugLogEnabled(false)
            build().create(WebProxyApiService::class.java)
        }
    }
}
