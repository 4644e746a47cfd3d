/*
 * Serves a web page's API request from native code. handler parses the JSON params, rejects a
 * missing url, and fills in defaults for the response type, method, Content-Type and Accept. It
 * then always tries handlePrefetch first. Only when that does not return RESULT_OK and the bridge
 * config enables proxy requests does handleRequest send a live request on the io thread and
 * observe it on the main thread. Every outcome reaches the page through callBackFunction as an
 * ApiProxyResultParams, with header yoda-response-type set to cache, update or online.
 */
package com.kwai.yoda.function

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.kwai.middleware.azeroth.scheduler.AzerothSchedulers
import com.kwai.middleware.skywalker.ext.differsFrom
import com.kwai.middleware.skywalker.ext.findValue
import com.kwai.middleware.skywalker.ext.isSameAs
import com.kwai.middleware.skywalker.ext.orFalse
import com.kwai.yoda.YodaBridge
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.proxy.PreCacheStateLogger
import com.kwai.yoda.proxy.WebviewOkhttpPreCache
import com.kwai.yoda.util.GsonUtil
import com.kwai.yoda.util.RequestKeyUtil
import com.kwai.yoda.util.YodaLogUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.Serializable
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import okhttp3.Headers
import retrofit2.HttpException
import retrofit2.Response

class ApiProxyFunction(webView: YodaBaseWebView) : YodaBridgeFunction(webView) {
  companion object {
    private const val TAG = "ApiProxyFunction"
    private const val HEADER_ACCEPT = "Accept"
    private const val ACCEPT_ALL = "application/json,text/plain"
    private const val CONTENT_TYPE_JSON = "application/json"
    private const val CONTENT_TYPE_FORM = "application/x-www-form-urlencoded"
    private const val HEADER_PROXY_RESPONSE_TYPE = "yoda-response-type"
    /**
     * 30 000 ms. It is the fallback timeout for a background cache refresh, and a requested
     * timeout equal to it still uses the shared proxyApi.
     */
    private const val DEFAULT_TIME_OUT = 30 * 1000L
  }

  override fun handler(
    nameSpace: String?,
    command: String?,
    params: String?,
    callbackId: String?
  ) {
    var apiProxyRequestParams: ApiProxyRequestParams? = null
    try {
      // Parse errors are dropped on purpose, so unreadable params end up in the url check below
      // and are answered with RESULT_PARAMS_NULL.
      apiProxyRequestParams = GsonUtil.fromJson(params, ApiProxyRequestParams::class.java)
    } catch (ignore: Throwable) {
    }
    // This one check covers both a null params object and a null or empty url.
    if (apiProxyRequestParams?.url.isNullOrEmpty()) {
      val resultParams = ApiProxyResultParams().apply {
        mResult = ApiProxyResult.RESULT_PARAMS_NULL
      }
      callBackFunction(
        resultParams,
        nameSpace,
        command,
        null,
        callbackId
      )
      // When params could not be parsed at all, the url logged here is an empty string.
      PreCacheStateLogger.h5RequestProxyPrecacheParamsInvalid("Api proxy function params is null or empty", (apiProxyRequestParams?.url ?: ""))
      return
    }

    // The non-null assertion holds because the branch above returned whenever params or url was
    // missing.
    if (apiProxyRequestParams!!.responseType.isNullOrEmpty()) {
      apiProxyRequestParams.responseType = ApiProxyResponseType.TYPE_JSON
    }

    if (apiProxyRequestParams.method.isNullOrEmpty()) {
      apiProxyRequestParams.method = "post"
    }

    // These defaults are written into the request's own headers map, so they are sent with a live
    // request and passed along to a cache refresh. A missing Content-Type selects postWithJson
    // later on.
    val contentType = apiProxyRequestParams.headers.findValue("Content-Type")
    if (contentType.isNullOrEmpty()) {
      apiProxyRequestParams.headers["Content-Type"] = CONTENT_TYPE_JSON
    }

    val acceptType = apiProxyRequestParams.headers.findValue(HEADER_ACCEPT)
    if (acceptType.isNullOrEmpty()) {
      apiProxyRequestParams.headers[HEADER_ACCEPT] = ACCEPT_ALL
    }

    // The prefetch lookup runs even when proxy requests are enabled, so a cached hit always wins
    // over a network call.
    val prefetchResult = handlePrefetch(apiProxyRequestParams)
    val bridgeConfig = YodaBridge.get().config
    // Example: with preload off, handlePrefetch returns 125017. If proxy requests are enabled, a
    // live request follows. Otherwise the page receives 125017 with no body.
    if (bridgeConfig?.isWebViewProxyRequestEnable.orFalse() && prefetchResult.mResult != ApiProxyResult.RESULT_OK) {
      handleRequest(apiProxyRequestParams, nameSpace, command, callbackId)
    } else {
      callBackFunction(
        prefetchResult,
        nameSpace,
        command,
        null,
        callbackId
      )
    }
  }

  // Answers the request from the prefetch cache if a matching response was preloaded.
  private fun handlePrefetch(
    requestParams: ApiProxyRequestParams
  ): ApiProxyResultParams {
    val resultParams = ApiProxyResultParams()
    val bridgeConfig = YodaBridge.get().config
    // orFalse treats a missing bridge config as preload disabled.
    if (!bridgeConfig?.isWebViewProxyPreloadEnable.orFalse()) {
      resultParams.mResult = ApiProxyResult.RESULT_DISABLE_PRELOAD
      return resultParams
    }

    if (!requestParams.method.equals("post", ignoreCase = true) &&
      !requestParams.method.equals("get", ignoreCase = true)
    ) {
      resultParams.mResult = ApiProxyResult.RESULT_PARAMS_WRONG
      PreCacheStateLogger.h5RequestProxyPrecacheParamsInvalid("Api proxy function method type wrong", (requestParams.url ?: ""))
      return resultParams
    }

    if (!requestParams.responseType.equals(ApiProxyResponseType.TYPE_JSON, ignoreCase = true) &&
      !requestParams.responseType.equals(ApiProxyResponseType.TYPE_TEXT, ignoreCase = true)
    ) {
      resultParams.mResult = ApiProxyResult.RESULT_RESPONSE_TYPE_UNSUPPORTED
      PreCacheStateLogger.h5RequestProxyPrecacheParamsInvalid("Api proxy function response type wrong", (requestParams.url ?: ""))
      return resultParams
    }

    // preloadType gets no default, so a request without it is answered with
    // RESULT_UNKNOWN_PRELOAD_TYPE and never reads the cache.
    if (!requestParams.preloadType.equals(ApiProxyPreloadType.TYPE_OFFLINE, ignoreCase = true) &&
      !requestParams.preloadType.equals(ApiProxyPreloadType.TYPE_UPDATE, ignoreCase = true)
    ) {
      resultParams.mResult = ApiProxyResult.RESULT_UNKNOWN_PRELOAD_TYPE
      PreCacheStateLogger.h5RequestProxyPrecacheParamsInvalid("Api proxy function preload type unknown", (requestParams.url ?: ""))
      return resultParams
    }

    // A null body is keyed as an empty string. The cache key comes from url, method and this body
    // text, so lookups and the background refresh use the same key.
    val requestBody = if (requestParams.data == null) "" else requestParams.data!!
    val requestKey = RequestKeyUtil.generateDefaultRequestKey(
      requestParams.url,
      requestParams.method,
      requestBody
    )
    val prefetchResponseWrapper = WebviewOkhttpPreCache.getInstance().getResponseforRequestKey(requestKey)
    if (prefetchResponseWrapper != null) {
      PreCacheStateLogger.h5RequestProxyPrecacheNotNull(requestKey, requestParams.url)
      try {
        prefetchResponseWrapper.response.let { response ->
          if (response.code() in 300..399) {
            PreCacheStateLogger.h5RequestProxyPrecacheResponse3xx(requestKey, requestParams.url)
          }

          val headers = getResponseHeader(response.headers())
          // These extra headers let the page see the request key, that the cache matched, and
          // which prefetch event filled it.
          headers["yoda-request-id"] = requestKey
          headers["yoda-if-matched"] = "1"
          headers["yoda-prefetch-event"] =
            prefetchResponseWrapper.eventKey
          headers[HEADER_PROXY_RESPONSE_TYPE] = "cache"

          PreCacheStateLogger.h5RequestProxyPrecacheResponseHeaderAdded(requestKey, requestParams.url)
          // The result counts as a hit before the body is parsed. For JSON, an unparsable body
          // falls back to the raw cached string instead of failing.
          resultParams.mResult = ApiProxyResult.RESULT_OK
          if (requestParams.responseType.isSameAs(ApiProxyResponseType.TYPE_JSON)) {
            try {
              resultParams.body =
                GsonUtil.fromJson(prefetchResponseWrapper.body, JsonObject::class.java)
            } catch (e: Exception) {
              YodaLogUtil.e(TAG, e)
              resultParams.body = prefetchResponseWrapper.body
            }
          } else {
            resultParams.body = prefetchResponseWrapper.body
          }
          resultParams.statusCode = prefetchResponseWrapper.response.code()
          resultParams.headers = headers

          // Serve the cached response now and refresh the cache in the background.
          if (requestParams.preloadType.isSameAs(ApiProxyPreloadType.TYPE_UPDATE)) {
            // The response-type header is switched to update so the page can tell that a refresh
            // was started as well. A non-positive timeout falls back to 30 000 ms.
            headers.remove(HEADER_PROXY_RESPONSE_TYPE)
            headers[HEADER_PROXY_RESPONSE_TYPE] = "update"
            WebviewOkhttpPreCache.getInstance().updateLocalPreCacheInfoForJsBridge(
              requestParams.url,
              requestParams.method,
              requestParams.headers["Content-Type"] ?: "",
              prefetchResponseWrapper.eventKey,
              requestKey,
              requestBody,
              if (requestParams.timeout > 0) requestParams.timeout else DEFAULT_TIME_OUT.toInt(),
              requestParams.headers,
              mWebView
            )
          }
        }
      } catch (e: Throwable) {
        // A throw is logged and the partly filled resultParams is still returned. Whether it
        // counts as a hit depends on whether mResult was already set to RESULT_OK.
        YodaLogUtil.e(TAG, e)
      }
    } else {
      resultParams.mResult = ApiProxyResult.RESULT_NONE_PREFETCH_CACHE
    }
    return resultParams
  }

  private fun handleRequest(
    requestParams: ApiProxyRequestParams,
    nameSpace: String?,
    command: String?,
    callbackId: String?
  ) {
    val resultParams = ApiProxyResultParams()
    val body = requestParams.data ?: ""
    // These checks are repeated here because handleRequest is also reached when handlePrefetch
    // returned early, for example with preload disabled, before any validation ran.
    if (!requestParams.method.equals("post", ignoreCase = true) &&
      !requestParams.method.equals("get", ignoreCase = true)
    ) {
      resultParams.mResult = ApiProxyResult.RESULT_PARAMS_WRONG
      callBackFunction(resultParams, nameSpace, command, null, callbackId)
      return
    }

    if (!requestParams.responseType.equals(ApiProxyResponseType.TYPE_JSON, ignoreCase = true) &&
      !requestParams.responseType.equals(ApiProxyResponseType.TYPE_TEXT, ignoreCase = true)
    ) {
      resultParams.mResult = ApiProxyResult.RESULT_RESPONSE_TYPE_UNSUPPORTED
      callBackFunction(resultParams, nameSpace, command, null, callbackId)
      return
    }

    // One resultParams is shared by onNext and onError, and each of them sends exactly one
    // callback.
    val requestObservable = object : Observer<Response<String>> {
      override fun onSubscribe(d: Disposable) {
        addDispose(d)
      }

      override fun onNext(response: Response<String>) {
        resultParams.mResult = ApiProxyResult.RESULT_OK
        resultParams.statusCode = response.code()

        val headers = getResponseHeader(response.headers())
        headers[HEADER_PROXY_RESPONSE_TYPE] = "online"
        resultParams.headers = headers

        // When body() is null, the error body is read instead, so non-2xx responses delivered here
        // still carry their payload.
        val responseBody: String? = response.body() ?: response.errorBody()?.string()
        // An empty body or a text response type yields the string as-is. A JSON body that fails to
        // parse yields a null body while the result stays RESULT_OK.
        resultParams.body = if (!responseBody.isNullOrEmpty() &&
          requestParams.responseType.isSameAs(ApiProxyResponseType.TYPE_JSON)
        ) {
          try {
            GsonUtil.fromJson(responseBody, JsonObject::class.java)
          } catch (e: Exception) {
            YodaLogUtil.e(TAG, e)
            null
          }
        } else {
          try {
            responseBody?.toString()
          } catch (e: Exception) {
            YodaLogUtil.e(TAG, e)
            null
          }
        }
        callBackFunction(resultParams, nameSpace, command, null, callbackId)
      }

      override fun onError(e: Throwable?) {
        // An HTTP error status is reported as RESULT_OK with that status and its error body, so
        // the page handles server errors itself. Any other throwable becomes 125018 with its
        // message.
        if (e is HttpException) {
          resultParams.mResult = ApiProxyResult.RESULT_OK
          resultParams.statusCode = e.code()
          resultParams.body = e.response()?.errorBody()?.string()
        } else {
          resultParams.mResult = ApiProxyResult.RESULT_PROXY_REQUEST_FAIL
        }
        resultParams.mMessage = e?.message
        callBackFunction(resultParams, nameSpace, command, null, callbackId)
      }

      override fun onComplete() {
      }
    }

    // Example: a timeout of 5000 gives getApiWithTimeout(5000), while a timeout of -1 or 30000
    // gives the shared proxyApi.
    val proxyApi = if (requestParams.timeout > 0 && requestParams.timeout.differsFrom(
        DEFAULT_TIME_OUT
      )
    ) {
      YodaBridge.get().yodaApi.getApiWithTimeout(requestParams.timeout)
    } else {
      YodaBridge.get().yodaApi.proxyApi
    }
    // Form and query parameters come as a JSON object; a body that is not one fails the call.
    fun parseParams(): MutableMap<String?, String>? = try {
      // A null parse result is replaced with an empty map. When the body is not a JSON object, the
      // failure callback has already been sent and null is returned.
      GsonUtil.fromJson<MutableMap<String?, String>>(
        body,
        object : TypeToken<Map<String, String?>>() {}.type
      ) ?: mutableMapOf()
    } catch (e: Exception) {
      YodaLogUtil.e(TAG, e)
      resultParams.mResult = ApiProxyResult.RESULT_PARAMS_WRONG
      callBackFunction(resultParams, nameSpace, command, null, callbackId)
      null
    }
    // Content-Type picks the encoding. JSON sends data as the raw body, a form type parses data
    // into fields, and any other type answers RESULT_PARAMS_WRONG.
    if (requestParams.method.equals("post", ignoreCase = true)) {
      val contentType = requestParams.headers.findValue("Content-Type")
      if (contentType.isSameAs(CONTENT_TYPE_JSON)) {
        proxyApi.postWithJson(requestParams.url!!, body, requestParams.headers)
          .subscribeOn(AzerothSchedulers.ioThread())
          .observeOn(AzerothSchedulers.mainThread())
          .subscribe(requestObservable)
      } else if (contentType.isSameAs(CONTENT_TYPE_FORM)) {
        // Returning on null prevents a second callback, because parseParams has already reported
        // the error.
        val form = parseParams() ?: return
        proxyApi.post(requestParams.url!!, form, requestParams.headers)
          .subscribeOn(AzerothSchedulers.ioThread())
          .observeOn(AzerothSchedulers.mainThread())
          .subscribe(requestObservable)
      } else {
        resultParams.mResult = ApiProxyResult.RESULT_PARAMS_WRONG
        callBackFunction(resultParams, nameSpace, command, null, callbackId)
      }
    } else if (requestParams.method.equals("get", ignoreCase = true)) {
      // For GET, data is parsed the same way and sent as query parameters.
      val query = parseParams() ?: return
      proxyApi.get(requestParams.url!!, query, requestParams.headers)
        .subscribeOn(AzerothSchedulers.ioThread())
        .observeOn(AzerothSchedulers.mainThread())
        .subscribe(requestObservable)
    }
  }

  /**
   * Each header name keeps a single value from Headers.get, which in OkHttp is the last value, so
   * repeated headers collapse. Null headers give an empty map.
   */
  private fun getResponseHeader(headerResponse: Headers?): HashMap<String, String> {
    val headers = hashMapOf<String, String>()
    headerResponse?.let {
      it.names().forEach { headerName ->
        headers[headerName] = it.get(headerName) ?: ""
      }
    }
    return headers
  }

  /**
   * The field names follow the JSON keys sent by the page. headers starts as an empty map so
   * defaults can be written into it.
   */
  class ApiProxyRequestParams : Serializable {
    companion object {
      private const val serialVersionUID = 4106996993124592177L
    }

    @SerializedName("url")
    var url: String? = null

    @SerializedName("data")
    var data: String? = null

    @SerializedName("headers")
    var headers: MutableMap<String, String> = mutableMapOf()

    @SerializedName("method")
    var method: String? = null

    @SerializedName("responseType")
    var responseType: String? = null

    @SerializedName("preloadType")
    var preloadType: String? = null

    /**
     * -1 means unset, and any non-positive value counts as no timeout.
     */
    @SerializedName("timeout")
    var timeout: Int = -1

    override fun toString(): String {
      return GsonUtil.toJson(this)
    }
  }

  class ApiProxyResultParams : FunctionResultParams() {
    companion object {
      private const val serialVersionUID = 7318305106690654842L
    }

    /**
     * Holds a parsed JsonObject, a String or null, and is serialized under the key data.
     */
    @SerializedName("data")
    var body: Any? = null

    @SerializedName("headers")
    var headers: Map<String, String>? = null

    /**
     * Stays -1 whenever no HTTP response was obtained.
     */
    @SerializedName("statusCode")
    var statusCode: Int = -1

    override fun toString(): String {
      return GsonUtil.toJson(this)
    }
  }

  /**
   * These are source-only marker annotations; the actual values are the plain constants in their
   * companion objects.
   */
  @Retention(AnnotationRetention.SOURCE)
  annotation class ApiProxyResult {
    companion object {
      const val RESULT_UNKNOWN: Int = -1
      const val RESULT_OK: Int = 1
      /**
       * Codes 125006 to 125018 are returned to the page unchanged in mResult.
       */
      const val RESULT_PARAMS_NULL: Int = 125006
      const val RESULT_PARAMS_WRONG: Int = 125007
      const val RESULT_UNKNOWN_PRELOAD_TYPE: Int = 125014
      const val RESULT_RESPONSE_TYPE_UNSUPPORTED: Int = 125015
      const val RESULT_NONE_PREFETCH_CACHE: Int = 125016
      const val RESULT_DISABLE_PRELOAD: Int = 125017
      const val RESULT_PROXY_REQUEST_FAIL: Int = 125018
    }
  }

  @Retention(AnnotationRetention.SOURCE)
  annotation class ApiProxyResponseType {
    companion object {
      const val TYPE_JSON: String = "json"
      const val TYPE_TEXT: String = "text"
    }
  }

  @Retention(AnnotationRetention.SOURCE)
  annotation class ApiProxyPreloadType {
    companion object {
      /**
       * offline-first serves only the cached response, while update also starts a background
       * refresh of the cache.
       */
      const val TYPE_OFFLINE: String = "offline-first"
      const val TYPE_UPDATE: String = "update"
    }
  }
}
