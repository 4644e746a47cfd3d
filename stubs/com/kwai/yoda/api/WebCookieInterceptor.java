/*
 * Stand-in for the web container SDK's cookie interceptor (com.kwai.yoda.api.WebCookieInterceptor,
 * served by no registry): a proxied page request carries the cookies the WebView holds for its URL.
 */
package com.kwai.yoda.api;

import android.webkit.CookieManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class WebCookieInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cookie = CookieManager.getInstance().getCookie(request.url().toString());
        if (cookie != null && !cookie.isEmpty() && request.header("Cookie") == null) {
            request = request.newBuilder().header("Cookie", cookie).build();
        }
        return chain.proceed(request);
    }
}
