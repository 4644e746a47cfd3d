/*
 * Shared HTTP layer for the account calls: it builds one OkHttpClient from the config's timeouts,
 * attaches device and token identity to every request as a Cookie header, and resolves each path
 * against a rotating list of hosts. A subclass builds a parameter map with buildBaseParams or
 * addBaseParams, turns it into a request with one of the build methods, and passes it to
 * subscribeRequest. That runs the call on the io scheduler, has handleResponse parse the body and
 * accept only result 1, and delivers on the Android main thread. Each error counts toward
 * switching host; hostIndex and failureCount are shared across requests and only touched inside
 * synchronized methods. KwaiCookieStore produces the same identity values as a CookieJar.
 */
package com.kwai.component.account.http.api;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kwai.common.util.LocaleUtils;
import com.kwai.component.account.AccountSDKConfig;
import com.kwai.component.account.data.TokenInfo;
import com.kwai.component.account.http.IOExceptionConverter;
import com.kwai.component.account.http.KwaiException;
import com.kwai.component.account.http.response.AccountResponse;
import com.kwai.component.account.http.response.AccountResponseDeserializer;
import com.kwai.component.account.http.response.BaseResponse;
import com.kwai.component.account.utils.Gsons;
import com.kwai.modules.network.utils.SslUtils;

import app.json.GsonUtils;
import log.core.Logger2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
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
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LoginNetRequester {

  /**
   * Built once per instance; every request from subscribeRequest goes through it and through the
   * IOExceptionConverter interceptor.
   */
  protected final OkHttpClient client;
  final protected List<String> hosts;
  /**
   * The %s is replaced by the api name, so api name "x" gives key "x.api.visitor_st"; both formats
   * are public and mutable, and changing one renames the key on later requests.
   */
  public String visitorTokenKeyFormat = "%s.api.visitor_st";
  public String tokenKeyFormat = "%s.api_st";
  protected AccountSDKConfig config;
  /**
   * Index into hosts; only switchHost changes it and only currentHost reads it, both synchronized.
   */
  private int hostIndex = 0;
  /**
   * Counts failures since the last host switch; a success does not reset it.
   */
  private int failureCount;
  private final DecimalFormat decimalFormat;

  public LoginNetRequester(AccountSDKConfig config) {
    this.config = config;

    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // All three timeouts are taken from the config in milliseconds.
    builder.connectTimeout(this.config.getApiConnectTimeout(), TimeUnit.MILLISECONDS);
    builder.readTimeout(this.config.getApiReadTimeout(), TimeUnit.MILLISECONDS);
    builder.writeTimeout(this.config.getApiWriteTimeout(), TimeUnit.MILLISECONDS);
    builder.addInterceptor(new IOExceptionConverter());

    // If the SSL socket factory cannot be obtained the exception is swallowed and the builder
    // keeps OkHttp's default TLS setup.
    try {
      builder.sslSocketFactory(SslUtils.getSslSocketFactory());
    } catch (Exception e) {
    }

    client = builder.build();
    decimalFormat = new DecimalFormat("#", new DecimalFormatSymbols(Locale.US));
    decimalFormat.setMaximumFractionDigits(6);

    // hosts must be non-empty: currentHost would throw on an empty list and switchHost would
    // divide by zero.
    hosts = config.getHosts();
  }

  /**
   * Builds the Cookie header as "key=value;key=value" with values neither encoded nor quoted;
   * HashMap order means the key order is not fixed. Without a login the passToken, userId and
   * "<api>.api_st" token are sent; when isLogin is true, only userId and the visitor token key are
   * sent.
   */
  private String buildCookieHeader() {
    Map<String, String> cookies = new HashMap<>();

    cookies.put("did", config.getDeviceId());
    cookies.put("os", "android");
    cookies.put("sys", "ANDROID_" + Build.VERSION.RELEASE);
    cookies.put("mod", Build.MANUFACTURER + "(" + Build.MODEL + ")");
    cookies.put("language", LocaleUtils.getLanguage());
    if (!TextUtils.isEmpty(config.getApiUrl())) {
      cookies.put("sid", config.getApiUrl());
    }
    cookies.put("c", config.getChannel());
    cookies.put("imAppId", config.getAppVersion());
    cookies.put("kpn", config.getApiName());
    cookies.put("appver", config.getSdkVersion());

    if (config.getAgent() != null && config.getToken() != null) {
      TokenInfo info = config.getToken();
      boolean isLogin = config.isLogin();
      if (!isLogin) {
        cookies.put("passToken", info.getPassToken());
        cookies.put("userId", info.getUserId());
        cookies.put(String.format(tokenKeyFormat, config.getApiName()), info.getToken());
      } else {
        cookies.put("userId", info.getUserId());
        cookies.put(String.format(visitorTokenKeyFormat, config.getApiName()),
                info.getToken());
      }
    }

    StringBuilder sb = new StringBuilder();

    for (Map.Entry<String, String> cookie : cookies.entrySet()) {
      sb.append(cookie.getKey());
      sb.append('=');
      sb.append(cookie.getValue());
      sb.append(';');
    }

    // Drops the trailing ';'; the map always holds "os" and the other fixed keys, so the builder
    // is never empty here.
    sb.deleteCharAt(sb.length() - 1);

    return sb.toString();
  }


  /**
   * Synchronized so a read sees the latest index written by switchHost on another thread.
   */
  synchronized String currentHost() {
    return hosts.get(hostIndex);
  }

  /**
   * The whole map, base parameters included, is serialized as the JSON body; the URL carries no
   * query string.
   */
  protected Request buildJsonRequest(String path, Map<String, Object> map) {
    String json = GsonUtils.toJson(map);
    Request.Builder builder = new Request.Builder();
    builder.addHeader("Connection", "keep-alive");
    // The request id is milliseconds since boot, so two requests built in the same millisecond
    // share it.
    builder.addHeader("X-REQUESTID", Long.toString(SystemClock.elapsedRealtime()));
    builder.addHeader("Accept-Language", LocaleUtils.getLanguage());
    builder.addHeader("Cookie", buildCookieHeader());
    builder.url(buildUrl(path));
    builder.post(RequestBody.create(MediaType.parse("application/json"), json));
    return builder.build();
  }

  /**
   * Each value is turned into a string with toString and URL-encoded as UTF-8, while keys are used
   * as they are; a null value becomes empty. For example phone "1 2" and x null give
   * "phone=1+2&x=", joined in map iteration order.
   */
  String toFormEncoded(final Map<String, Object> map) {
    List<String> list = new ArrayList<>();
    for (Map.Entry<String, Object> entry : map.entrySet()) {
      Object raw = entry.getValue();
      String value = raw != null ? raw.toString() : null;
      if (value != null) {
        try {
          value = URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
          value = "";
        }
      } else {
        value = "";
      }

      list.add(entry.getKey() + "=" + value);
    }

    return TextUtils.join("&", list);
  }

  String buildUrl(String path) {
    String url = path;

    if (!TextUtils.isEmpty(url)) {
      /**
       * 如果 接口本身是https或者http开头的
       */
      if (!path.contains("http")) {
        if (config.isHttpsRequest()) {
          url = "https://" + currentHost() + path;
        } else {
          url = "http://" + currentHost() + path;

        }
      }
      // Every resolved URL is logged at error level.
      Logger2.error("dev@test", "getPathUrl->" + url);
    }


    return url;
  }

  /**
   * The form-encoded string goes into the query string while the given body is sent as POST, so
   * callers control the body separately.
   */
  protected Request buildRequest(String path, String formEncoded, RequestBody request) {
    Request.Builder builder = new Request.Builder();
    builder.addHeader("Connection", "keep-alive");
    builder.addHeader("X-REQUESTID", Long.toString(SystemClock.elapsedRealtime()));
    builder.addHeader("Accept-Language", LocaleUtils.getLanguage());
    builder.addHeader("Cookie", buildCookieHeader());
    builder.url(buildUrl(path) + "?" + formEncoded);
    builder.post(request);
    return builder.build();
  }

  /**
   * Sent as POST despite the name: the same encoded string goes into the URL query and into the
   * body, which is labelled application/json though it holds form-encoded text.
   */
  protected Request buildGetRequest(String path, Map<String, Object> map) {
    String formEncoded = toFormEncoded(map);
    return buildRequest(path, formEncoded,
            RequestBody.create(MediaType.parse("application/json"), formEncoded));
  }

  /**
   * Chooses the body by the "iconFile" entry: only a String value is read as a file path and
   * uploaded; otherwise all entries go out form-urlencoded.
   */
  protected Request buildMultipartRequest(String path, Map<String, Object> map) {
    Object iconFileValue = map.get("iconFile");

    Request.Builder builder = new Request.Builder();
    builder.addHeader("Connection", "keep-alive");
    builder.addHeader("X-REQUESTID", Long.toString(SystemClock.elapsedRealtime()));
    builder.addHeader("Accept-Language", LocaleUtils.getLanguage());
    builder.addHeader("Cookie", buildCookieHeader());
    builder.url(buildUrl(path));

    // A non-String iconFile, such as a File object, falls into this branch and is sent as its
    // toString text.
    if (iconFileValue == null || !(iconFileValue instanceof String)) {
      String encoded = toFormEncoded(map);
      builder.post(
              RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), encoded));
    } else {
      String iconFile = (String) iconFileValue;
      // The file is read only when OkHttp writes the body, so a missing path fails at send time,
      // not here.
      File icon = new File(iconFile);
      MultipartBody.Builder multiBuilder = new MultipartBody.Builder();
      multiBuilder.setType(MultipartBody.FORM);
      multiBuilder.addFormDataPart("iconFile", icon.getName(),
              RequestBody.create(MediaType.parse("multipart/form-data"), icon));

      // iconFile was already added with its file name, so it is skipped to avoid a second part
      // with the path text.
      for (Map.Entry<String, Object> entry : map.entrySet()) {
        if ("iconFile".equals(entry.getKey())) {
          continue;
        }
        multiBuilder.addFormDataPart(entry.getKey(),
                entry.getValue() != null ? entry.getValue().toString() : "");
      }

      builder.post(multiBuilder.build());
    }

    return builder.build();
  }

  /**
   * Each call returns a new HashMap, so requests never share parameter maps.
   */
  protected Map<String, Object> buildBaseParams() {
    return addBaseParams(null);
  }

  /**
   * Mutates and returns the given map; only null gets a fresh HashMap. With a null config only
   * "os" is set.
   */
  protected Map<String, Object> addBaseParams(Map<String, Object> map) {
    if (map == null) {
      map = new HashMap<>();
    }

    map.put("os", "android");

    if (config != null) {
      map.put("did", this.config.getDeviceId());
      map.put("sys", "ANDROID_" + Build.VERSION.RELEASE);
      map.put("mod", Build.MANUFACTURER + "(" + Build.MODEL + ")");
      map.put("language", LocaleUtils.getLanguage());
      if (!TextUtils.isEmpty(this.config.getApiUrl())) {
        map.put("sid", this.config.getApiUrl());
      }
      map.put("c", this.config.getChannel());
      map.put("imAppId", this.config.getAppVersion());
      map.put("appver", this.config.getSdkVersion());
      map.put("kpn", this.config.getApiName());
      map.put("kpf", this.config.getApiSuffix());

      // userId is added in both branches; the token key differs by login state, matching
      // buildCookieHeader.
      if (this.config.getAgent() != null && this.config.getToken() != null) {
        TokenInfo info = this.config.getToken();
        boolean isLogin = this.config.isLogin();
        map.put("userId", info.getUserId());
        if (!isLogin) {
          map.put("passToken", info.getPassToken());
          map.put(String.format(tokenKeyFormat, config.getApiName()), info.getToken());
        } else {
          map.put(String.format(visitorTokenKeyFormat, config.getApiName()),
                  info.getToken());
        }
      }
    }

    return map;
  }

  /**
   * Rotates after every second failure since the last switch: with hosts A and B, two failures on
   * A move later requests to B.
   */
  synchronized void onRequestFailed() {
    failureCount++;

    if (failureCount >= 2) {
      failureCount = 0;
      switchHost();
    }
  }

  <T extends BaseResponse> void handleResponse(Response response, String path,
                                               Consumer<T> callbak, Type type)
          throws IOException, KwaiException {
    // isSuccessful covers codes 200 to 299; redirects and 1xx fall to the unknown-reasons branch.
    if (response.isSuccessful()) {
      String responseString = response.body().string();
      T value;
      // Identity comparison on the Type; only AccountResponse gets the custom deserializer, and a
      // new Gson is created from the shared builder for each such response.
      if (type == TypeToken.get(AccountResponse.class).getType()) {
        Gson gson = Gsons.builder.registerTypeAdapter(AccountResponse.class,
                new AccountResponseDeserializer()).create();
        value = gson.fromJson(responseString, type);
      } else {
        value = Gsons.gson.fromJson(responseString, type);
      }
      // Only result 1 reaches the callback. Any other result, or a null value when the body parses
      // to nothing, raises KwaiException carrying that value, which may be null.
      if (value != null && value.getResult() == 1) {
        try {
          callbak.accept(value);
        } catch (Exception e) {
          // Errors thrown by the callback are wrapped as IOException so the method's throws clause
          // holds.
          throw toIOException(e);
        }
      } else {
        throw new KwaiException(value);
      }
    } else {
      // Closing first is fine because code and message come from the status line, not the body;
      // for example 404 gives "<url> failed : Server error (404, Not Found)".
      response.close();
      int statusCode = response.code();
      if (400 <= statusCode && statusCode < 600) {
        throw new IOException(
                path + " failed : " + "Server error (" + response.code() + ", " + response.message() + ")");
      } else {
        throw new IOException(path + " failed for unknown reasons.");
      }
    }
  }


  /**
   * Modulo wraps back to the first host after the last.
   */
  synchronized void switchHost() {
    hostIndex = (hostIndex + 1) % hosts.size();
  }

  /**
   * Returns a cold Observable: each subscription runs the same request again with a blocking
   * execute on the io scheduler, then emits one value and completes on the main thread.
   */
  protected <T extends BaseResponse> Observable<T> subscribeRequest(final Request request, final Type type) {
    return Observable.create(new ObservableOnSubscribe<T>() {
      @Override
      public void subscribe(final ObservableEmitter<T> emitter)
              throws Exception {
        try {
          Response response = client.newCall(request).execute();
          handleResponse(response, request.url().toString(), new Consumer<T>() {
            @Override
            public void accept(T value) {
              emitter.onNext(value);
            }
          }, type);
          emitter.onComplete();
        } catch (Exception e) {
          // The error is delivered before the failure is counted. Every exception counts here,
          // including KwaiException for a result other than 1, so server-side rejections also move
          // the host rotation forward.
          emitter.onError(e);
          onRequestFailed();
        }
      }
    }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
  }


  /**
   * An IOException is returned as it is; any other Throwable becomes its cause.
   */
  IOException toIOException(Throwable err) {
    return err instanceof IOException ? (IOException) err : new IOException(err);
  }


  /**
   * The requester field is never set in this class, so it must be assigned before loadForRequest
   * runs, or that method throws NullPointerException.
   */
  public class KwaiCookieStore implements CookieJar {
    LoginNetRequester requester;

    private Cookie newCookie(String key, String value, String domain) {
      Cookie.Builder cookieBuilder = new Cookie.Builder();
      cookieBuilder.domain(domain);
      cookieBuilder.name(key);
      cookieBuilder.value(value);
      return cookieBuilder.build();
    }

    /**
     * Cookies sent by the server are ignored, so nothing from a response reaches later requests.
     */
    @Override
    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
    }

    /**
     * Builds one cookie per identity value, scoped to the request's host, with the same keys and
     * login-state rule as buildCookieHeader; a null config gives an empty list.
     */
    @Override
    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
      List<Cookie> cookies = new ArrayList<>();
      if (requester.config != null) {
        cookies.add(newCookie("did", requester.config.getDeviceId(), httpUrl.host()));
        cookies.add(newCookie("os", "android", httpUrl.host()));
        cookies.add(newCookie("sys", "ANDROID_" + Build.VERSION.RELEASE, httpUrl.host()));
        cookies.add(newCookie("mod", Build.MANUFACTURER + "(" + Build.MODEL + ")",
                httpUrl.host()));
        cookies.add(newCookie("language", LocaleUtils.getLanguage(), httpUrl.host()));
        if (!TextUtils.isEmpty(requester.config.getApiUrl())) {
          cookies.add(newCookie("sid", requester.config.getApiUrl(), httpUrl.host()));
        }
        cookies.add(newCookie("c", requester.config.getChannel(), httpUrl.host()));
        cookies.add(newCookie("imAppId", requester.config.getAppVersion(), httpUrl.host()));
        cookies.add(newCookie("kpn", requester.config.getApiName(), httpUrl.host()));
        cookies.add(newCookie("appver", requester.config.getSdkVersion(), httpUrl.host()));

        if (requester.config.getAgent() != null && requester.config.getToken() != null) {
          TokenInfo info = requester.config.getToken();
          boolean isLogin = requester.config.isLogin();
          if (!isLogin) {
            cookies.add(newCookie("passToken", info.getPassToken(), httpUrl.host()));
            cookies.add(newCookie("userId", info.getUserId(), httpUrl.host()));
            cookies.add(newCookie(
                    String.format(requester.tokenKeyFormat, requester.config.getApiName()),
                    info.getToken(), httpUrl.host()));
          } else {
            cookies.add(newCookie("userId", info.getUserId(), httpUrl.host()));
            cookies.add(newCookie(String.format(requester.visitorTokenKeyFormat,
                    requester.config.getApiName()), info.getToken(), httpUrl.host()));
          }
        }

      }

      return cookies;
    }
  }



}
