package com.kwai.component.account.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Turns any failure of a passport call into an IOException, so that OkHttp reports it to the
 * caller instead of crashing its thread.
 */
public class IOExceptionConverter implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (IOException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
    }
}
