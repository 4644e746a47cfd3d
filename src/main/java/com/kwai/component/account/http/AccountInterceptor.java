package com.kwai.component.account.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Account client interceptor: sends the account calls past any cache and turns any other failure
 * into an IOException.
 */
public class AccountInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request().newBuilder().header("Cache-Control", "no-cache").build());
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
    }
}
