/*
 * Declares the calls that proxy H5 requests. Each call takes a full URL rather than a fixed path,
 * plus optional headers. It returns the body as a String, wrapped in Response and m.
 */
package com.kwai.yoda.api

import io.reactivex.Observable as m

import retrofit2.Response as Response
import retrofit2.http.GET as GetRequest
import retrofit2.http.FormUrlEncoded as FormEncoded
import retrofit2.http.POST as PostRequest
import retrofit2.http.Url as UrlArg
import retrofit2.http.QueryMap as QueryArg
import retrofit2.http.HeaderMap as HeaderArg
import retrofit2.http.FieldMap as FieldArg
import retrofit2.http.Body as BodyArg
import retrofit2.http.Headers as HeadersArg

/**
 * H5代理的API Service
 */
interface WebProxyApiService {

    @GetRequest
    fun get(
        @UrlArg url: String,
        @QueryArg queries: Map<String, String>? = null,
        @HeaderArg headers: Map<String, String>? = null
    ): m<Response<String>>

    /**
     * Fields default to an empty mutable map, while headers default to null.
     */
    @FormEncoded
    @PostRequest
    fun post(
        @UrlArg url: String,
        @FieldArg fields: Map<String, String> = mutableMapOf(),
        @HeaderArg headers: Map<String, String>? = null
    ): m<Response<String>>

    /**
     * The fixed JSON Content-Type header applies to every call, and body is sent as the given
     * String.
     */
    @HeadersArg("Content-Type: application/json")
    @PostRequest
    fun postWithJson(
        @UrlArg url: String,
        @BodyArg body: String,
        @HeaderArg headers: Map<String, String>? = null
    ): m<Response<String>>
}
