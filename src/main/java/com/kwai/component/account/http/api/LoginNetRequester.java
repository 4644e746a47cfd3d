package com.kwai.component.account.http.api;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kwai.common.util.KwaiUtils;
import com.kwai.component.account.AccountSDKConfig;
import com.kwai.component.account.data.TokenInfo;
import com.kwai.component.account.http.IOExceptionConverter;
import com.kwai.component.account.http.KwaiException;
import com.kwai.component.account.http.response.AccountResponse;
import com.kwai.component.account.http.response.AccountResponseDeserializer;
import com.kwai.component.account.http.response.BaseResponse;
import com.kwai.component.account.utils.Gsons;
import com.kwai.modules.network.utils.SslUtils;

import lib.module.json.utils.JsonUtils;
import lib.module.logging.api.core.Logger;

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

  protected final OkHttpClient client;
  final protected List<String> hosts;
  public String visitorTokenKeyFormat = "%s.api.visitor_st";
  public String tokenKeyFormat = "%s.api_st";
  protected AccountSDKConfig config;
  private int hostIndex = 0;
  private int failureCount;
  private final DecimalFormat decimalFormat;

  public LoginNetRequester(AccountSDKConfig config) {
    this.config = config;

    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.d(this.config.getApiConnectTimeout(), TimeUnit.MILLISECONDS);
    builder.m(this.config.getApiReadTimeout(), TimeUnit.MILLISECONDS);
    builder.r(this.config.getApiWriteTimeout(), TimeUnit.MILLISECONDS);
    builder.a(new IOExceptionConverter());

    try {
      builder.p(SslUtils.getSslSocketFactory());
    } catch (Exception e) {
    }

    client = builder.c();
    decimalFormat = new DecimalFormat("#", new DecimalFormatSymbols(Locale.US));
    decimalFormat.setMaximumFractionDigits(6);

    hosts = config.getHosts();
  }

  private String buildCookieHeader() {
    Map<String, String> cookies = new HashMap<>();

    cookies.put("did", config.getDeviceId());
    cookies.put("os", "android");
    cookies.put("sys", "ANDROID_" + Build.VERSION.RELEASE);
    cookies.put("mod", Build.MANUFACTURER + "(" + Build.MODEL + ")");
    cookies.put("language", KwaiUtils.getContentLanguage());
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

    sb.deleteCharAt(sb.length() - 1);

    return sb.toString();
  }


  String currentHost() {
    return hosts.get(hostIndex);
  }

  protected Request buildJsonRequest(String path, Map<String, Object> map) {
    String json = JsonUtils.toJson(map);
    Request.Builder builder = new Request.Builder();
    builder.a("Connection", "keep-alive");
    builder.a("X-REQUESTID", Long.toString(SystemClock.elapsedRealtime()));
    builder.a("Accept-Language", KwaiUtils.getContentLanguage());
    builder.a("Cookie", buildCookieHeader());
    builder.m(buildUrl(path));
    builder.i(RequestBody.create(MediaType.d("application/json"), json));
    return builder.b();
  }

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
      Logger.e("dev@test", "getPathUrl->" + url);
    }


    return url;
  }

  protected Request buildRequest(String path, String formEncoded, RequestBody request) {
    Request.Builder builder = new Request.Builder();
    builder.a("Connection", "keep-alive");
    builder.a("X-REQUESTID", Long.toString(SystemClock.elapsedRealtime()));
    builder.a("Accept-Language", KwaiUtils.getContentLanguage());
    builder.a("Cookie", buildCookieHeader());
    builder.m(buildUrl(path) + "?" + formEncoded);
    builder.i(request);
    return builder.b();
  }

  protected Request buildGetRequest(String path, Map<String, Object> map) {
    String formEncoded = toFormEncoded(map);
    return buildRequest(path, formEncoded,
            RequestBody.create(MediaType.d("application/json"), formEncoded));
  }

  protected Request buildMultipartRequest(String path, Map<String, Object> map) {
    Object obj = map.get("iconFile");

    Request.Builder builder = new Request.Builder();
    builder.a("Connection", "keep-alive");
    builder.a("X-REQUESTID", Long.toString(SystemClock.elapsedRealtime()));
    builder.a("Accept-Language", KwaiUtils.getContentLanguage());
    builder.a("Cookie", buildCookieHeader());
    builder.m(buildUrl(path));

    if (obj == null || !(obj instanceof String)) {
      String encoded = toFormEncoded(map);
      builder.i(
              RequestBody.create(MediaType.d("application/x-www-form-urlencoded"), encoded));
    } else {
      String iconFile = (String) obj;
      File icon = new File(iconFile);
      MultipartBody.Builder multiBuilder = new MultipartBody.Builder();
      multiBuilder.f(MultipartBody.g);
      multiBuilder.b("iconFile", icon.getName(),
              RequestBody.create(MediaType.d("multipart/form-data"), icon));

      for (Map.Entry<String, Object> entry : map.entrySet()) {
        multiBuilder.a(entry.getKey(), entry.getValue().toString());
      }

      builder.i(multiBuilder.e());
    }

    return builder.b();
  }

  protected Map<String, Object> buildBaseParams() {
    return addBaseParams(null);
  }

  protected Map<String, Object> addBaseParams(Map<String, Object> map) {
    if (map == null) {
      map = new HashMap<>();
    }

    map.put("os", "android");

    if (config != null) {
      map.put("did", this.config.getDeviceId());
      map.put("sys", "ANDROID_" + Build.VERSION.RELEASE);
      map.put("mod", Build.MANUFACTURER + "(" + Build.MODEL + ")");
      map.put("language", KwaiUtils.getContentLanguage());
      if (!TextUtils.isEmpty(this.config.getApiUrl())) {
        map.put("sid", this.config.getApiUrl());
      }
      map.put("c", this.config.getChannel());
      map.put("imAppId", this.config.getAppVersion());
      map.put("appver", this.config.getSdkVersion());
      map.put("kpn", this.config.getApiName());
      map.put("kpf", this.config.getApiSuffix());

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

  void onRequestFailed() {
    failureCount++;

    if (failureCount >= 2) {
      failureCount = 0;
      switchHost();
    }
  }

  <T extends BaseResponse> void handleResponse(Response response, String path,
                                               Consumer<T> callbak, Type type)
          throws IOException, KwaiException {
    if (response.isSuccessful()) {
      String responseString = response.a().string();
      T value;
      if (type == TypeToken.get(AccountResponse.class).getType()) {
        Gson gson = Gsons.builder.registerTypeAdapter(AccountResponse.class,
                new AccountResponseDeserializer()).create();
        value = gson.fromJson(responseString, type);
      } else {
        value = Gsons.gson.fromJson(responseString, type);
      }
      if (value != null && value.getResult() == 1) {
        try {
          callbak.accept(value);
        } catch (Exception e) {
          throw toIOException(e);
        }
      } else {
        throw new KwaiException(value);
      }
    } else {
      int statusCode = response.h();
      if (400 <= statusCode && statusCode < 600) {
        throw new IOException(
                path + " failed : " + "Server error (" + response.h() + ", " + response.y() + ")");
      } else {
        throw new IOException(path + " failed for unknown reasons.");
      }
    }
  }


  void switchHost() {
    hostIndex = (hostIndex + 1) % hosts.size();
  }

  protected <T extends BaseResponse> Observable<T> subscribeRequest(final Request request, final Type type) {
    return Observable.create(new ObservableOnSubscribe<T>() {
      @Override
      public void subscribe(final ObservableEmitter<T> emitter)
              throws Exception {
        try {
          Response response = client.a(request).execute();
          handleResponse(response, request.url().toString(), new Consumer<T>() {
            @Override
            public void accept(T value) {
              emitter.onNext(value);
            }
          }, type);
        } catch (Exception e) {
          emitter.onError(e);
          onRequestFailed();
        }
      }
    }).subscribeOn(io.reactivex.h0.a.c())
            .observeOn(io.reactivex.b0.c.a.a());
  }


  IOException toIOException(Throwable err) {
    return err instanceof IOException ? (IOException) err : new IOException(err);
  }


  public class KwaiCookieStore implements CookieJar {
    LoginNetRequester requester;

    private Cookie newCookie(String key, String value, String domain) {
      Cookie.Builder cookieBuilder = new Cookie.Builder();
      cookieBuilder.b(domain);
      cookieBuilder.d(key);
      cookieBuilder.e(value);
      return cookieBuilder.a();
    }

    @Override
    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
      List<Cookie> cookies = new ArrayList<>();
      if (requester.config != null) {
        cookies.add(newCookie("did", requester.config.getDeviceId(), httpUrl.m()));
        cookies.add(newCookie("os", "android", httpUrl.m()));
        cookies.add(newCookie("sys", "ANDROID_" + Build.VERSION.RELEASE, httpUrl.m()));
        cookies.add(newCookie("mod", Build.MANUFACTURER + "(" + Build.MODEL + ")",
                httpUrl.m()));
        cookies.add(newCookie("language", KwaiUtils.getContentLanguage(), httpUrl.m()));
        if (!TextUtils.isEmpty(requester.config.getApiUrl())) {
          cookies.add(newCookie("sid", requester.config.getApiUrl(), httpUrl.m()));
        }
        cookies.add(newCookie("c", requester.config.getChannel(), httpUrl.m()));
        cookies.add(newCookie("imAppId", requester.config.getAppVersion(), httpUrl.m()));
        cookies.add(newCookie("kpn", requester.config.getApiName(), httpUrl.m()));
        cookies.add(newCookie("appver", requester.config.getSdkVersion(), httpUrl.m()));

        if (requester.config.getAgent() != null && requester.config.getToken() != null) {
          TokenInfo info = requester.config.getToken();
          boolean isLogin = requester.config.isLogin();
          if (!isLogin) {
            cookies.add(newCookie("passToken", info.getPassToken(), httpUrl.m()));
            cookies.add(newCookie("userId", info.getUserId(), httpUrl.m()));
            cookies.add(newCookie(
                    String.format(requester.tokenKeyFormat, requester.config.getApiName()),
                    info.getToken(), httpUrl.m()));
          } else {
            cookies.add(newCookie("userId", info.getUserId(), httpUrl.m()));
            cookies.add(newCookie(String.format(requester.visitorTokenKeyFormat,
                    requester.config.getApiName()), info.getToken(), httpUrl.m()));
          }
        }

      }

      return cookies;
    }
  }



}
