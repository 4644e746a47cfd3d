/*
 * Creates Retrofit service implementations from the Retrofit instance that the given ApiClient
 * supplies, asking the client for it on every call.
 */
package com.kwai.middleware.azeroth.network;

import c.k.i.client.ApiClient;

import retrofit2.Retrofit;

public final class ServiceFactory {
    private final ApiClient provider;

    public ServiceFactory(ApiClient provider) {
        this.provider = provider;
    }

    public final <T> T createService(Class<T> cls) {
        T service = getRetrofit().create(cls);
        return service;
    }

    public final Retrofit getRetrofit() {
        return provider.getRetrofit();
    }
}
