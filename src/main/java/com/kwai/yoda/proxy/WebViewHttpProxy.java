/*
 * Answers WebView resource requests in native code. A request is first looked up in an OkHttp
 * prefetch cache under a key built from its URL, method and body. If there is no hit and the call
 * is off the UI thread, the request is replayed through a shared OkHttpClient built from the
 * bridge config. Either response becomes a WebResourceResponse, while 3xx results and failures
 * yield null. A CookieJar links OkHttp to the WebView CookieManager: under the instance lock it
 * merges WebView cookies, injected or config-derived cookies, and cookies remembered from earlier
 * responses.
 */
package com.kwai.yoda.proxy;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.kwai.middleware.azeroth.AzerothContextHolder;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.yoda.BridgeInitConfig;
import com.kwai.yoda.YodaBridge;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.cookie.CookieInjectManager;
import com.kwai.yoda.cookie.CookieParamsHelper;
import com.kwai.yoda.logger.UrlCostDetailState;
import com.kwai.yoda.logger.WebViewLoadParams;
import com.kwai.yoda.util.NetUtil;
import com.kwai.yoda.util.RequestKeyUtil;
import com.kwai.yoda.util.StringUtil;
import com.kwai.yoda.util.ViewUtil;
import com.kwai.yoda.util.YodaLogUtil;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.EventListener;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class WebViewHttpProxy {
  private static final String TAG = "WebViewHttpProxy";

  public static final String POST_METHOD = "POST";
  public static final String GET_METHOD = "GET";
  public static final String OPTIONS_METHOD = "OPTIONS";

  /**
   * Name-value pair added to the headers of every proxied request to mark it.
   */
  private static final String PROXY_HEADER_KEY = "AndroidWebviewProxy";
  private static final String PROXY_HEADER_VALUE = "OKHTTP";
  /**
   * URL of the latest main-frame request seen by proxy. It is volatile because proxy may run on
   * one thread while saveApiCostTime, reached from OkHttp's event listener, reads it on another.
   */
  private volatile String mMainRequest = "";

  /**
   * Cache for getUserAgent, which returns it unchanged once it is non-empty. Passing null or an
   * empty string to setUA forces the next call to rebuild it.
   */
  private String mUA = null;
  /**
   * Default-timeout client from initClient. It stays null when the config or its builder is
   * absent, and getOkHttpClient(0) and proxy retry initClient lazily.
   */
  private OkHttpClient sOkHttp;

  private static volatile WebViewHttpProxy sInstance;
  private static final int DEFAULT_TIME_OUT = 30 * 1000;

  /**
   * Cookies received in responses, grouped under httpUrl.m(). It is read and written only inside
   * synchronized(this). Each list is a CopyOnWriteArrayList, and entries are only added or
   * replaced, never cleared.
   */
  private HashMap<String, List<Cookie>> mResponseCookie = new HashMap<>();

  /**
   * Consulted only when WebView holds no cookie for the URL, and it takes precedence over the
   * CookieInjectManager path. It is volatile so the cookie jar running on OkHttp threads sees
   * updates.
   */
  private volatile ProxyCookieInjectInterface mProxyCookieInjectInterface = null;

  /**
   * Lazily creates the single instance. The constructor calls initClient, so if the bridge config
   * is not set yet, sOkHttp stays null until a later lazy retry.
   */
  public static WebViewHttpProxy getInstance() {
    if (sInstance == null) {
      synchronized (WebViewHttpProxy.class) {
        if (sInstance == null) {
          sInstance = new WebViewHttpProxy();
        }
      }
    }
    return sInstance;
  }


  private WebViewHttpProxy() {
    initClient();
  }

  /**
   * Add a proxy key and value to this request for identification purpose.
   */
  private void addProxyTag(YodaResourceRequest resourceRequest) {
    // The header map is changed in place, so processHeader later copies the tag into the OkHttp
    // request. A null map means no tag is added.
    if (resourceRequest.getRequestHeaders() != null) {
      resourceRequest.getRequestHeaders().put(PROXY_HEADER_KEY, PROXY_HEADER_VALUE);
    }
  }


  @Nullable
  private OkHttpClient getOkHttpClientWithTimeOut(int timeout) {
    // Builds a fresh client on every call from the config's builder, with the same cookie jar and
    // event listener as initClient. The given timeout goes to all three builder calls. Returns
    // null when either the config or the builder is missing.
    BridgeInitConfig initConfig = YodaBridge.get().getConfig();
    if (initConfig == null) {
      return null;
    }
    final OkHttpClient.Builder builder = initConfig.getWebProxyHttpClient();
    OkHttpClient okHttpClient = null;
    if (builder != null) {
      builder.cookieJar(new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
          setCookiesFromResponse(httpUrl, cookies);
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl httpUrl) {
          return getCookiesFromRequest(httpUrl);
        }
      });

      builder.eventListenerFactory(createEventListenerFactory());
      builder.d(timeout, TimeUnit.MILLISECONDS);
      builder.m(timeout, TimeUnit.MILLISECONDS);
      builder.r(timeout, TimeUnit.MILLISECONDS);
      okHttpClient = builder.build();
    }
    return okHttpClient;
  }

  /**
   * Creates one listener per Call. HttpLogEventListener gathers the timing, and its sendLog hook
   * hands the result to saveApiCostTime.
   */
  private EventListener.Factory createEventListenerFactory() {
    return new EventListener.Factory() {

      @Override
      public EventListener create(Call call) {
        return new HttpLogEventListener() {
          @Override
          void sendLog(UrlCostDetailState costDetail) {
            saveApiCostTime(costDetail);
          }
        };
      }
    };
  }

  /**
   * Leaves sOkHttp untouched, null on first use, when no config exists. It can therefore be called
   * again once the config is available.
   */
  private void initClient() {
    BridgeInitConfig initConfig = YodaBridge.get().getConfig();
    if (initConfig == null) {
      return;
    }
    OkHttpClient.Builder builder = initConfig.getWebProxyHttpClient();
    if (builder != null) {
      builder.cookieJar(new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
          setCookiesFromResponse(httpUrl, cookies);
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl httpUrl) {
          return getCookiesFromRequest(httpUrl);
        }
      });
      builder.eventListenerFactory(createEventListenerFactory());

      // DEFAULT_TIME_OUT is 30 * 1000 = 30000 ms, that is 30 seconds, and each of the three calls
      // receives it.
      builder.d(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS);
      builder.m(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS);
      builder.r(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS);
      sOkHttp = builder.build();
    }
  }

  @Deprecated
  public void setProxyCookieInjectInterface(ProxyCookieInjectInterface
                                                    injectCookie) {
    mProxyCookieInjectInterface = injectCookie;
  }

  /**
   * Subclass hook; the base implementation always returns an empty list.
   */
  protected List<Cookie> processCookie(String url) {
    return Collections.emptyList();
  }

  /**
   * Copies every request header, including the proxy tag, into OkHttp Headers. It requires a
   * non-null header map, since the loop reads it directly.
   */
  protected Headers processHeader(YodaResourceRequest yodaResourceRequest) {
    Headers.Builder headerBuilder = new Headers.Builder();
    for (Map.Entry<String, String> entry : yodaResourceRequest.getRequestHeaders().entrySet()) {
      headerBuilder.a(entry.getKey(), entry.getValue());
    }
    return headerBuilder.build();
  }

  /**
   * Returns null whenever this layer does not answer: proxying is disabled, the ajax body is
   * "undefined", the status is 3xx, the call is on the UI thread without a precache hit, or the
   * network path throws.
   */
  @Nullable
  @RequiresApi(api = Build.VERSION_CODES.M)
  public WebResourceResponse proxy(
          YodaResourceRequest yodaResourceRequest, YodaBaseWebView webView, boolean runInUiThread) {
    String urlStr = yodaResourceRequest.getUrl().toString();
    PreCacheStateLogger.h5RequestInProxy(urlStr);

    // The enable check runs before main-frame tracking, so disabled requests never change
    // mMainRequest.
    if (!enableNatvieDelegate(urlStr)) {
      return null;
    }
    PreCacheStateLogger.h5RequestDelegateForUrl(urlStr);
    if (yodaResourceRequest.isMainFrame()) {
      mMainRequest = urlStr;
    }
    String postData = "";
    AjaxHelper ajaxHelper = webView.acquireAjaxHelper();
    // For ajax requests, a null body or the string "null" leaves postData empty. "undefined"
    // abandons proxying altogether. Any other value becomes the POST data.
    if (ajaxHelper != null && ajaxHelper.isAjaxRequest(yodaResourceRequest.getRequestHeaders())) {
      String body = ajaxHelper.getRequestBody(yodaResourceRequest.getRequestHeaders());
      if (body != null && !body.equals("null")) {
        if (body.equals("undefined")) {
          return null;
        }
        postData = body;
      }
    }
    yodaResourceRequest.setRequestBody(postData);

    // 将 header 打上 key value
    addProxyTag(yodaResourceRequest);
    // Only a key produced the same way as the one the prefetch stored will find the cached
    // response. Changing how the URL, method or body feed into it turns every lookup into a miss.
    String eventKey = RequestKeyUtil.generateDefaultRequestKey(yodaResourceRequest.getUrl().toString(), yodaResourceRequest.getMethod(), TextUtils.isEmpty(postData) ? "" : postData);

    PrefetchResponseWrapper wrapper = WebviewOkhttpPreCache.getInstance()
            .getResponseforRequestKey(eventKey);
    Response precacheResponse = wrapper != null ? wrapper.getResponse() : null;
    if (precacheResponse != null) {
      try {
        PreCacheStateLogger.h5RequestProxyPrecacheNotNull(eventKey, urlStr);
        // peekBody buffers a copy of the whole body without consuming the cached Response, so the
        // cached response itself is left unread.
        ResponseBody responseBody = precacheResponse.peekBody(Long.MAX_VALUE);
        MediaType mediaType = responseBody.contentType();
        // Any charset name containing "UTF-8" collapses to exactly "UTF-8". Other names pass
        // through unchanged, and a missing charset gives "".
        String encoding = mediaType != null && mediaType.charset() != null ? mediaType.charset().toString() : "";
        if (encoding.contains("UTF-8")) {
          encoding = "UTF-8";
        }
        // The MIME string is f(), followed by "/" and e() when e() is non-null. When mediaType or
        // f() is null, it is "".
        String mymeType = mediaType != null && mediaType.f() != null ?
                mediaType.f() + (mediaType.e() == null ? "" : ("/" + mediaType.e())) : "";

        WebResourceResponse webResourceResponse = new WebResourceResponse(
                mymeType,
                encoding,
                responseBody.byteStream());
        int status = precacheResponse.code();
        String msg = precacheResponse.message();
        // Android's setStatusCodeAndReasonPhrase rejects an empty reason phrase, so one is filled
        // in: 200 becomes "OK", and for example 404 becomes "Default msg: http code is 404".
        if (TextUtils.isEmpty(msg) && status == 200) {
          msg = "OK";
        } else if (TextUtils.isEmpty(msg) && status != 200) {
          msg = "Default msg: http code is " + status;
        }
        // A cached 3xx returns null at once, after logging, without trying the network path.
        if (status >= 300 && status < 400) {
          PreCacheStateLogger.h5RequestProxyPrecacheResponse3xx(eventKey, urlStr);
          return null;
        }
        webResourceResponse.setStatusCodeAndReasonPhrase(status, msg);
        // The check passes whenever eventKey is non-empty. The yoda-* entries mark the response as
        // a prefetch match and carry both the request key and the prefetch event key.
        if (precacheResponse.w() != null || !TextUtils.isEmpty(eventKey)) {
          Map<String, String> responseHeaders = new HashMap<>();
          if (precacheResponse.w() != null) {
            for (String key : precacheResponse.w().names()) {
              // requireNonNull throws when c(key) is null. The catch below then drops the precache
              // answer and continues to the network path.
              responseHeaders.put(key, Objects.requireNonNull(precacheResponse.w().c(key)));
            }
          }
          responseHeaders.put("yoda-request-id", eventKey);
          responseHeaders.put("yoda-if-matched", "1");
          responseHeaders.put("yoda-prefetch-event", wrapper.getEventKey());
          PreCacheStateLogger.h5RequestProxyPrecacheResponseHeaderAdded(eventKey, urlStr);
          webResourceResponse.setResponseHeaders(responseHeaders);
        }

        // Precache bookkeeping is updated only after the response has been fully built.
        WebviewOkhttpPreCache.getInstance().updateLocalPreCacheInfo(wrapper.getEventKey(), eventKey, yodaResourceRequest, webView);
        return webResourceResponse;
      } catch (Throwable e) {
        // fall back to the network request below
      }
    }

    if (runInUiThread) {
      // only the precache may answer here, no network request is made
      return null;
    }

    // Built after addProxyTag, so the tag header reaches OkHttp.
    Headers headers = processHeader(yodaResourceRequest);
    // create the okHttpRequest
    Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.m(urlStr).headers(headers);

    // A POST always gets a body: postData when it is non-empty, otherwise an empty one. OPTIONS
    // goes through method() with an empty body. Any other method keeps the builder's default.
    if (POST_METHOD.equals(yodaResourceRequest.getMethod()) && !TextUtils.isEmpty(postData)) {
      RequestBody body = RequestBody.create(null, postData);
      requestBuilder.i(body);
      YodaLogUtil.d(TAG, "proxy POST Method body add, length : " + postData.length());
    } else if (POST_METHOD.equals(yodaResourceRequest.getMethod())) {
      RequestBody body = RequestBody.create(null, "");
      requestBuilder.i(body);
      YodaLogUtil.d(TAG, "proxy POST Method body add : " + "empty content");
    } else if (OPTIONS_METHOD.equals(yodaResourceRequest.getMethod())) {
      RequestBody body = RequestBody.create(null, "");
      requestBuilder.method(OPTIONS_METHOD, body);
      YodaLogUtil.d(TAG, "proxy " + OPTIONS_METHOD + " Method body add");
    }

    // If initClient still cannot build a client, newCall throws a NullPointerException. The catch
    // logs it and the method returns null.
    if (sOkHttp == null) {
      initClient();
    }

    Response okHttpResponse = null;
    try {
      Call call = sOkHttp.newCall(requestBuilder.build());
      okHttpResponse = call.execute();

      if (okHttpResponse != null) {
        MediaType mediaType = okHttpResponse.body().contentType();
        String encoding = mediaType != null && mediaType.charset() != null ? mediaType.charset().toString() : "";
        if (encoding.contains("UTF-8")) {
          encoding = "UTF-8";
        }
        String mymeType = mediaType != null && mediaType.f() != null
                ? (mediaType.e() != null ? mediaType.f() + "/" + mediaType.e() : mediaType.f()) : "";
        // tryIntercept lets subclasses replace the response built from the network stream. The
        // base class wraps the stream unchanged.
        WebResourceResponse webResourceResponse = tryIntercept(
                urlStr,
                mymeType,
                encoding,
                okHttpResponse.body().byteStream(),
                webView);
        int status = okHttpResponse.code();
        String msg = okHttpResponse.message();
        if (TextUtils.isEmpty(msg)) {
          if (status == 200) {
            msg = "OK";
          } else {
            msg = "Default msg: http code is " + status;
          }
        }
        // Network 3xx responses return null before any status or headers are set.
        if (status > 299 && status < 400) {
          YodaLogUtil.w(TAG, "unsupported proxy request");
          okHttpResponse.close();
          return null;
        }
        webResourceResponse.setStatusCodeAndReasonPhrase(status, msg);
        final Set<String> headerNames = okHttpResponse.w().names();
        final Map<String, String> headerMap = new HashMap<>();
        for (String name : headerNames) {
          // WebResourceResponse takes one value per header name, so repeated values are joined.
          // For example, values "a" and "b" become "a,b".
          headerMap.put(name, android.text.TextUtils.join(",", okHttpResponse.w().l(name)));
        }
        webResourceResponse.setResponseHeaders(headerMap);
        return webResourceResponse;
      }
    } catch (Throwable e) {
      YodaLogUtil.e(TAG, e);
      if (okHttpResponse != null) {
        okHttpResponse.close();
      }
    }
    return null;
  }

  /**
   * Always false below API 23. From API 23 on, it follows the config's preload flag, and a missing
   * config gives false.
   */
  protected boolean enableNatvieDelegate(String url) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return false;
    } else {
      BridgeInitConfig initConfig = YodaBridge.get().getConfig();
      return initConfig != null && initConfig.isWebViewProxyPreloadEnable();
    }
  }

  protected String getMainRequest() {
    return mMainRequest;
  }


  public WebResourceResponse tryIntercept(
          String urlStr, String mimeType, String enc, InputStream stream, YodaBaseWebView webView) {
    return new WebResourceResponse(mimeType, enc, stream);
  }

  /**
   * A timeout of 0 selects the shared default client. Any other value builds a new client on every
   * call; for example, 5000 gives a client whose three builder timeouts are all 5000 ms.
   */
  public synchronized OkHttpClient getOkHttpClient(int timeout) {
    if (timeout == 0) {
      if (sOkHttp == null) {
        initClient();
      }
      return sOkHttp;
    } else {
      return getOkHttpClientWithTimeOut(timeout);
    }
  }

  public String getUserAgent() {

    if (!TextUtils.isEmpty(mUA)) {
      return mUA;
    }

    String ua;
    // Uses WebView's default user agent where the API allows it. The http.agent system property is
    // the fallback, both on older releases and when the WebView call throws.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      try {
        ua = WebSettings.getDefaultUserAgent(AzerothContextHolder.getInstance().getContext());
      } catch (Exception e) {
        ua = System.getProperty("http.agent");
      }
    } else {
      ua = System.getProperty("http.agent");
    }
    StringBuffer sb = new StringBuffer();
    for (int i = 0, length = ua.length(); i < length; i++) {
      char c = ua.charAt(i);
      if (c <= '\u001f' || c >= '\u007f') {
        sb.append(String.format("\\u%04x", (int) c));
      } else {
        sb.append(c);
      }
    }
    // Caching here means the network type and status bar height are captured once. They are not
    // refreshed until setUA clears or replaces mUA.
    return mUA = sb.append(" ")
            .append("Yoda").append("/").append("2.0.0-rc3")
            .append(" ")
            .append("NetType").append("/")
            .append(NetUtil.getNetType(AzerothContextHolder.getInstance().getContext()))
            .append(" ")
            .append("StatusHT").append("/")
            .append(ViewUtil.getStatusBarHeightDP(AzerothContextHolder.getInstance().getContext())).toString();
  }

  public void setUA(String UA) {
    mUA = UA;
  }

  private List<Cookie> getCookiesFromRequest(HttpUrl httpUrl) {
    List<Cookie> cookies = new ArrayList<>();
    synchronized (this) {
      String currentCookie = CookieManager.getInstance().getCookie(httpUrl.toString());

      if (!TextUtils.isEmpty(currentCookie)) {
        // Only pieces that split into exactly two parts with a non-empty value are kept. From
        // "a=1; b=; c=x=y" only a=1 survives: b has an empty value and c splits into three parts.
        String[] cookieNames = currentCookie.split(";");
        if (cookieNames != null) {
          for (String name : cookieNames) {
            String[] cookieVaules = name.split("=");
            if (cookieVaules != null && cookieVaules.length == 2 && !TextUtils.isEmpty(cookieVaules[1])) {
              cookies.add(new Cookie.Builder().b(httpUrl.m()).d(cookieVaules[0].trim()).e(cookieVaules[1].trim()).build());
            }
          }
        }
      } else {
        //本地没有 WebView cookie 时，先交给注入接口提供
        if (mProxyCookieInjectInterface != null) {
          List<Cookie> tempCookies = mProxyCookieInjectInterface.injectCookie(httpUrl.m());
          if (tempCookies != null && tempCookies.size() != 0) {
            cookies.addAll(tempCookies);
            YodaLogUtil.i(TAG, "injectCookie not null, add success");
          }
        //如果cookieHeader为空
        } else if (CookieInjectManager.securityInjectCookieUrl(httpUrl.m(), httpUrl.toString())) {
          // Used only when no inject interface is set and CookieInjectManager accepts both
          // httpUrl.m() and the full URL. Each entry from CookieParamsHelper becomes a cookie.
          Map<String, String> cookieMap = new HashMap<>();
          CookieParamsHelper.processCookieParams(AzerothContextHolder.getInstance().getContext(), cookieMap);
          for (Map.Entry<String, String> entry : cookieMap.entrySet()) {
            cookies.add(new Cookie.Builder()
                    .b(httpUrl.m())
                    .d(entry.getKey())
                    .e(entry.getValue()).build());
          }
        }
      }

      // Cookies remembered from responses are appended whichever branch ran, so a name can appear
      // both here and in the WebView cookies.
      List<Cookie> responseCookie = mResponseCookie.get(httpUrl.m());
      if (responseCookie != null) {
        cookies.addAll(responseCookie);
      }
    }

    return cookies;
  }

  private void setCookiesFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
    synchronized (this) {
      // A cookie whose e() matches an existing entry replaces that entry; otherwise it is added.
      // Each cookie is also written into WebView's CookieManager, so later WebView requests and
      // getCookiesFromRequest see it.
      if (mResponseCookie.get(httpUrl.m()) == null) {
        mResponseCookie.put(httpUrl.m(), new CopyOnWriteArrayList<Cookie>());
      }
      List<Cookie> tempCookies = mResponseCookie.get(httpUrl.m());
      Cookie tempCookie;
      for (Cookie cookie : cookies) {
        String newName = cookie.e();
        tempCookie = null;
        for (Cookie oldCookie : tempCookies) {
          if (oldCookie != null) {
            String oldName = oldCookie.e();
            if (newName.equals(oldName)) {
              tempCookie = oldCookie;
              break;
            }
          }
        }
        if (tempCookie != null) {
          tempCookies.remove(tempCookie);
        }
        tempCookies.add(cookie);
        try {
          CookieManager.getInstance().setCookie(cookie.b(), CookieInjectManager.encodeWebCookie(
                  cookie.e(), cookie.m(), cookie.b(), cookie.d()));
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      }
    }
  }

  final void saveApiCostTime(UrlCostDetailState costDetail) {
    WebViewLoadParams.ResourceFileInfo urlCostInfo = new WebViewLoadParams.ResourceFileInfo();
    // The entry is flagged as the main URL only when the timed URL equals the latest main-frame
    // URL recorded by proxy.
    urlCostInfo.mIsMainUrl = TextUtils.equals(costDetail.url, mMainRequest);
    urlCostInfo.mFile = costDetail.url;
    urlCostInfo.mHyId = StringUtil.EMPTY_STRING;
    urlCostInfo.mCost = costDetail.totalCost;
    urlCostInfo.mSource = 0;
    urlCostInfo.mCostDetail = costDetail;
  }
}
