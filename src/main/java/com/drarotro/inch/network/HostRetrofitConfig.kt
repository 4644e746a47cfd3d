/*
 * Retrofit configuration whose base URL is the given string, on RxSchedulers' computation
 * scheduler.
 */
package com.drarotro.inch.network

import app.concurrent.rx.RxSchedulers
import common.net.retrofit.BaseRetrofitConfig

class HostRetrofitConfig(private val baseUrl: String) :
    BaseRetrofitConfig(RxSchedulers.computationScheduler()) {

    override fun buildBaseUrl(): String {
        return baseUrl
    }
}
