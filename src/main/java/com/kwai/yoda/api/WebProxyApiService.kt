/*
 * Declares the calls that proxy H5 requests. Each call takes a full URL rather than a fixed path,
 * plus optional headers. It returns the body as a String, wrapped in Response and Observable.
 */
package com.kwai.yoda.api

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url
import retrofit2.http.QueryMap
import retrofit2.http.HeaderMap
import retrofit2.http.FieldMap
import retrofit2.http.Body
import retrofit2.http.Headers

/**
 * H5代理的API Service
 */
interface WebProxyApiService {

    @GET
    fun get(
        @Url url: String,
        @QueryMap queries: Map<String, String> = emptyMap(),
        @HeaderMap headers: Map<String, String> = emptyMap()
    ): Observable<Response<String>>

    /**
     * Fields default to an empty mutable map, and headers to an empty map.
     */
    @FormUrlEncoded
    @POST
    fun post(
        @Url url: String,
        @FieldMap fields: Map<String, String> = mutableMapOf(),
        @HeaderMap headers: Map<String, String> = emptyMap()
    ): Observable<Response<String>>

    /**
     * The fixed JSON Content-Type header applies to every call, and body is sent as the given
     * String.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun postWithJson(
        @Url url: String,
        @Body body: String,
        @HeaderMap headers: Map<String, String> = emptyMap()
    ): Observable<Response<String>>
}
