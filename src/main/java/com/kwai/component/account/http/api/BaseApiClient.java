/*
 * Holds the shared HTTP plumbing for the account APIs. It builds one OkHttp client from the
 * config's timeouts and turns a parameter map into a URL-encoded query string, which is sent both
 * after "?" and as the POST body. Each call is wrapped in an Observable that runs on the IO
 * scheduler and delivers on the Android main thread. Responses are parsed with Gson into a
 * BaseResponse subtype, and any result other than 1 becomes a KwaiException. Every error counts
 * toward rotating through the configured host list, and the inner cookie jar attaches device and
 * token values to each request.
 */
package com.kwai.component.account.http.api;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import app.account.LivePushConfig;
import com.kwai.component.account.utils.Gsons;
import log.core.Logger2;

import com.google.gson.reflect.TypeToken;
import com.kwai.common.util.LocaleUtils;
import com.kwai.component.account.data.TokenInfo;
import com.kwai.component.account.http.AccountInterceptor;
import com.kwai.component.account.http.KwaiException;
import com.kwai.component.account.http.response.AccountResponse;
import com.kwai.component.account.http.response.AccountResponseDeserializer;
import com.kwai.component.account.http.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BaseApiClient {

  /**
   * Both formats take the API host value. A logged-in token goes under the visitor key and
   * otherwise under the plain key, in both the parameters and the cookies, e.g. host "k" gives
   * "k.api_st".
   */
  public String visitorTokenKeyFormat = "%s.api.visitor_st";
  public String tokenKeyFormat = "%s.api_st";

  protected LivePushConfig config;

  /**
   * Hosts are read from the config once, in the constructor. hostIndex picks the current one and
   * wraps modulo the list size.
   */
  protected final List<String> hosts;
  protected final OkHttpClient client;
  private final DecimalFormat decimalFormat;

  /**
   * Counts errors since the last host switch and is reset to zero on each rotation.
   */
  private int failureCount;
  private int hostIndex = 0;

  public BaseApiClient(LivePushConfig config) {
    this.config = config;
    final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // All three timeouts are read from the config as milliseconds.
    builder.connectTimeout(this.config.getApiConnectTimeout(), TimeUnit.MILLISECONDS);
    builder.readTimeout(this.config.getApiReadTimeout(), TimeUnit.MILLISECONDS);
    builder.writeTimeout(this.config.getApiWriteTimeout(), TimeUnit.MILLISECONDS);
    // The interceptor and cookie jar apply to every call made through this client.
    builder.addInterceptor(new AccountInterceptor());
    builder.cookieJar(new AccountCookieJar());
    client = builder.build();
    decimalFormat = new DecimalFormat("#", new DecimalFormatSymbols(Locale.US));
    decimalFormat.setMaximumFractionDigits(6);
    hosts = config.getHosts();
  }

  /**
   * 获取当前服务器地址
   */
  synchronized String currentHost() {
    // Runs under the same lock as rotateHost and onRequestFailed, so it reads the index under the
    // lock that changes it.
    return hosts.get(hostIndex);
  }

  /**
   * 构建请求的query string
   */
  String buildQueryString(Map<String, Object> params) {
    // Pairs are joined with "&" in the map's iteration order. Values are URL-encoded but keys are
    // not, and a null value yields "key=". Example: {name="a b&c"} gives "name=a+b%26c".
    List<String> pairs = new ArrayList<>();
    String value;
    for (Map.Entry<String, Object> entry : params.entrySet()) {
      // 对 URL query 中的参数做一次 URLEncode
      value = entry.getValue() != null ? entry.getValue().toString() : null;
      String encoded = "";
      if (value != null) {
        try {
          // UTF-8 is a charset every Java platform must support, so this catch leaves the value
          // empty only in theory.
          encoded = URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      }
      pairs.add(entry.getKey() + "=" + encoded);
    }
    return TextUtils.join("&", pairs);
  }


  String buildUrl(String path) {
    if (!TextUtils.isEmpty(path)) {
      if (!path.contains("http")) {
        if (config.isHttpsRequest()) {
          path = "https://" + currentHost() + path;
        } else {
          path = "http://" + currentHost() + path;
        }
      }
      Logger2.d("dev@test", "getPathUrl->" + path);
    }
    return path;
  }

  protected Request buildRequest(String path, String queryString, RequestBody requestBody) {
    final Request.Builder builder = new Request.Builder();
    // Every request is a POST. X-REQUESTID is the elapsed-realtime value in milliseconds, so
    // requests built in the same millisecond carry the same id.
    builder.addHeader("Connection", "keep-alive");
    builder.addHeader("X-REQUESTID", Long.toString(SystemClock.elapsedRealtime()));
    builder.addHeader("Accept-Language", LocaleUtils.getLanguage());
    // The query string is appended even though the body carries the same text, so both parts must
    // stay in step.
    builder.url(buildUrl(path) + "?" + queryString);
    builder.post(requestBody);
    return builder.build();
  }

  protected Request buildPostRequest(String path, Map<String, Object> params) {
    final String queryString = buildQueryString(params);
    final RequestBody requestBody =
        RequestBody.create(MediaType.parse("application/json"), queryString);
    return buildRequest(path, queryString, requestBody);
  }

  /**
   * 每个请求都加上了的公共参数
   */
  protected Map<String, Object> commonParams() {
    // Returns a new HashMap on each call, so a caller can add its own keys without affecting other
    // requests.
    return addCommonParams(null);
  }

  protected Map<String, Object> addCommonParams(Map<String, Object> params) {
    // Fills the given map in place and returns it, overwriting any keys with these names. Only
    // "os" is added when config is null.
    if (params == null) {
      params = new HashMap();
    }
    //did:设备的唯一识别ID
    //sys:设备系统版本
    //mod:设备厂商和型号
    //language:设备语言
    //c: 分销渠道
    //appver：app版本号
    params.put("os", "android");
    if (config != null) {
      params.put("did", config.getDeviceId());
      params.put("sys", "ANDROID_" + Build.VERSION.RELEASE);
      params.put("mod", Build.MANUFACTURER + "(" + Build.MODEL + ")");
      params.put("language", LocaleUtils.getLanguage());
      // sid is sent only when the API path is non-empty.
      if (!TextUtils.isEmpty(config.getApiPath())) {
        params.put("sid", config.getApiPath());
      }
      params.put("c", config.getChannel());
      params.put("imAppId", config.getAppId());
      params.put("appver", config.getSdkVersion());

      params.put("kpn", config.getApiHost());
      params.put("kpf", config.getApiPathSuffix());

      // The token block needs both a token provider and a token, and userId is always added when
      // it runs. A logged-in user sends only the token under the visitor key. Otherwise passToken
      // is sent plus the token under the plain key.
      if (config.getTokenProvider() != null && config.getToken() != null) {
        TokenInfo tokenInfo = config.getToken();
        boolean loggedIn = config.isLoggedIn();
        params.put("userId", tokenInfo.getUserId());
        if (loggedIn) {
          params.put(String.format(visitorTokenKeyFormat, config.getApiHost()), tokenInfo.getToken());
        } else {
          params.put("passToken", tokenInfo.getPassToken());
          params.put(String.format(tokenKeyFormat, config.getApiHost()), tokenInfo.getToken());
        }


      }
    }

    return params;
  }

  /**
   * 请求失败后需要更新服务器地址
   */
  synchronized void onRequestFailed() {
    // Called by request on every error, including a KwaiException for a result other than 1.
    // Example with three hosts starting at index 0: errors 1 and 2 move to index 1, errors 3 and 4
    // to index 2, and errors 5 and 6 wrap back to 0.
    failureCount++;
    // switch to the next host after every second failure
    if (failureCount >= 2) {
      failureCount = 0;
      rotateHost();
    }
  }


  <T extends BaseResponse> void handleResponse(Response response,
                                               String url,
                                               Consumer<T> consumer,
                                               Type typeToken) throws IOException,
      KwaiException {
    // Only 2xx responses are parsed, and string() reads the whole body and closes it. A null parse
    // or any result other than 1 throws KwaiException, and an exception from the consumer is
    // converted to IOException.
    if (response.isSuccessful()) {
      final String responseBody = response.body().string();
      final T r;
      // Both sides resolve to AccountResponse.class, because Gson reduces a plain class type to
      // the Class object, so the identity check matches requests built with
      // TypeToken<AccountResponse>.
      if (typeToken == TypeToken.get(AccountResponse.class).getType()) {
        r = (T) Gsons.builder
                .registerTypeAdapter(AccountResponse.class, new AccountResponseDeserializer())
                .create()
                .fromJson(responseBody, typeToken);
      } else {
        r = Gsons.gson.fromJson(responseBody, typeToken);
      }
      if (r == null || r.getResult() != 1) {
        throw new KwaiException(r);
      }
      try {
        consumer.accept(r);
      } catch (Exception e) {
        throw toIOException(e);
      }
      return;
    }
    // For a non-2xx response the body is closed first. Codes from 400 to 599 report the status
    // code and message, and any other code, such as 304, gets the generic message.
    response.close();
    if (400 <= response.code() && response.code() < 600) {
      throw new IOException(url + " failed : "
          + "Server error (" + response.code() + ", "
          + response.message() + ")");
    }
    throw new IOException(url + " failed for unknown reasons.");
  }

  synchronized void rotateHost() {
    // Wraps to the first host after the last one, e.g. with three hosts, index 2 becomes 0.
    hostIndex = (hostIndex + 1) % hosts.size();
  }

  protected <T extends BaseResponse> Observable<T> request(final Request req, final Type typeToken) {

    // Nothing runs until subscription. Each subscription executes the call synchronously on an IO
    // thread, then either emits one item and completes, or signals onError and records a failure.
    return Observable.create(new ObservableOnSubscribe<T>() {
      @Override
      public void subscribe(final ObservableEmitter<T> o) {
        try {
          Response response = client.newCall(req).execute();
          handleResponse(response, req.url().toString(), new Consumer<T>() {
            @Override
            public void accept(T t) throws Exception {
              o.onNext(t);
            }
          }, typeToken);
          o.onComplete();
        } catch (Exception e) {
          // The URL was fixed when buildPostRequest ran, so a rotation triggered here only changes
          // requests built later, not a resubscription of this one.
          o.onError(e);
          // req failed
          onRequestFailed();
        }
      }

    }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
  }

  IOException toIOException(Throwable e) {
    // An IOException is returned as is, and anything else is wrapped, so handleResponse can
    // rethrow within its declared exceptions.
    if (e instanceof IOException) {
      return (IOException) e;
    } else {
      return new IOException(e);
    }
  }


  /**
   * Stores nothing from responses. For each request it rebuilds cookies for the request host from
   * the same config values as addCommonParams, except kpf, with the same logged-in token split.
   */
  public class AccountCookieJar implements CookieJar {

    @Override
    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {

    }

    private Cookie buildCookie(String key, String value, String host) {
      // OkHttp's Cookie.Builder rejects a null name, value or domain, so every config value passed
      // here must be non-null.
      final Cookie.Builder builder = new Cookie.Builder();
      builder.domain(host);
      builder.name(key);
      builder.value(value);
      return builder.build();
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
      final List<Cookie> cookieList = new ArrayList<>();
      if (config != null) {
        cookieList.add(buildCookie("did", config.getDeviceId(), httpUrl.host()));
        cookieList.add(buildCookie("os", "android", httpUrl.host()));
        cookieList.add(buildCookie("sys", "ANDROID_" + Build.VERSION.RELEASE, httpUrl.host()));
        cookieList.add(buildCookie("mod", Build.MANUFACTURER + "(" + Build.MODEL + ")", httpUrl.host()));
        cookieList.add(buildCookie("language", LocaleUtils.getLanguage(), httpUrl.host()));
        if (!TextUtils.isEmpty(config.getApiPath())) {
          cookieList.add(buildCookie("sid", config.getApiPath(), httpUrl.host()));
        }
        cookieList.add(buildCookie("c", config.getChannel(), httpUrl.host()));
        cookieList.add(buildCookie("imAppId", config.getAppId(), httpUrl.host()));
        cookieList.add(buildCookie("kpn", config.getApiHost(), httpUrl.host()));
        cookieList.add(buildCookie("appver", config.getSdkVersion(), httpUrl.host()));
        if (config.getTokenProvider() != null && config.getToken() != null) {
          TokenInfo tokenInfo = config.getToken();
          if (config.isLoggedIn()) {
            cookieList.add(buildCookie("userId", tokenInfo.getUserId(), httpUrl.host()));
            cookieList.add(buildCookie(String.format(visitorTokenKeyFormat, config.getApiHost()), tokenInfo.getToken(), httpUrl.host()));
          } else {
            cookieList.add(buildCookie("passToken", tokenInfo.getPassToken(), httpUrl.host()));
            cookieList.add(buildCookie("userId", tokenInfo.getUserId(), httpUrl.host()));
            cookieList.add(buildCookie(String.format(tokenKeyFormat, config.getApiHost()), tokenInfo.getToken(), httpUrl.host()));
          }
        }

      }
      return cookieList;
    }
  }


}
