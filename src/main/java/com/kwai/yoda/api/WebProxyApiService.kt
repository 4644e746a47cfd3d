/*
 * Declares the calls that proxy H5 requests. Each call takes a full URL rather than a fixed path,
 * plus optional headers. It returns the body as a String, wrapped in Response and m.
 */
package com.kwai.yoda.api

import io.reactivex.m

import retrofit2.p as Response
import retrofit2.w.f_2 as GetRequest
import retrofit2.w.e_2 as FormEncoded
import retrofit2.w.o as PostRequest
import retrofit2.w.x as UrlArg
import retrofit2.w.u as QueryArg
import retrofit2.w.j as HeaderArg
import retrofit2.w.d_2 as FieldArg
import retrofit2.w.a as BodyArg
import retrofit2.w.k as HeadersArg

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
