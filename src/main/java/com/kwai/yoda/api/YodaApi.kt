/*
 * Creates the service instances lazily on first access, each from its own b("yoda") object. The
 * api property serves the Yoda endpoints, and proxyApi serves proxy calls with the default
 * timeout.
 */
package com.kwai.yoda.api

import com.kwai.middleware.azeroth.n.b

class YodaApi {
    companion object {
        /**
         * Equals 30000 and is passed to l().
         */
        const val DEFAULT_PROXY_TIME_OUT = 30 * 1000.toLong()

    }

    val api: YodaApiService by lazy {
        with(b("yoda")) {
            j(1)
            c().a(YodaApiService::class.java)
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
        return with(b("yoda")) {
            k(false, 0)
            f(false)
            e(false)
            l(timeout)
            b(WebCookieInterceptor())
            d(false)
            c().a(WebProxyApiService::class.java)
        }
    }
}
