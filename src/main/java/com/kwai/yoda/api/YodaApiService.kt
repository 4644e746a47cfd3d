/*
 * Declares two form-encoded POST update checks. bizList yields AppConfigParams and packageList
 * yields OfflinePackageConfig, each wrapped in AzerothResponse and Observable. Each list is sent as a single string
 * field.
 */
package com.kwai.yoda.api

import com.kwai.middleware.azeroth.net.response.AzerothResponse
import com.kwai.yoda.model.AppConfigParams
import com.kwai.yoda.model.offline.OfflinePackageConfig

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface YodaApiService {

    @FormUrlEncoded
    @POST("/rest/zt/appsupport/hybrid/biz/checkupdate")
    fun getBizConfig(@Field("bizList") bizList: String): Observable<AzerothResponse<AppConfigParams>>

    @FormUrlEncoded
    @POST("/rest/zt/appsupport/hybrid/pkg/checkupdate")
    fun getOfflinePackageUpdate(@Field("packageList") packageList: String): Observable<AzerothResponse<OfflinePackageConfig>>

}
