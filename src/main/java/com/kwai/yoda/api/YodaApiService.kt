/*
 * Declares two form-encoded POST update checks. bizList yields AppConfigParams and packageList
 * yields OfflinePackageConfig, each wrapped in b and m. Each list is sent as a single string
 * field.
 */
package com.kwai.yoda.api

import com.kwai.middleware.azeroth.net.response.AzerothResponse as b
import com.kwai.yoda.model.AppConfigParams
import com.kwai.yoda.model.offline.OfflinePackageConfig

import io.reactivex.Observable as m

import retrofit2.http.Field as FieldValue
import retrofit2.http.FormUrlEncoded as FormEncoded
import retrofit2.http.POST as PostRequest

interface YodaApiService {

    @FormEncoded
    @PostRequest("/rest/zt/appsupport/hybrid/biz/checkupdate")
    fun getBizConfig(@FieldValue("bizList") bizList: String): m<b<AppConfigParams>>

    @FormEncoded
    @PostRequest("/rest/zt/appsupport/hybrid/pkg/checkupdate")
    fun getOfflinePackageUpdate(@FieldValue("packageList") packageList: String): m<b<OfflinePackageConfig>>

}
