/*
 * Caches the server host from ServerEndpoint.INSTANCE once, at class initialization, and returns
 * that same value afterwards.
 */
package com.kwai.inch.api;

public final class BaseUrlHolder {

    public static final BaseUrlHolder instance = new BaseUrlHolder();

    private static final String baseUrl;

    private BaseUrlHolder() {

    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    static {
        baseUrl = ServerEndpoint.INSTANCE.getServerHost();
    }
}
