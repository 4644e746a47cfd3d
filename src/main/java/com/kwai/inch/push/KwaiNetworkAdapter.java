package com.kwai.inch.push;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.platform.network.RequestParamsProcessor;

import com.kwai.middleware.azeroth.network.RequestParamsProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Adapts a RequestParamsProcessor to the RequestParamsProvider interface.
 */
public class KwaiNetworkAdapter implements RequestParamsProvider {
    private RequestParamsProcessor paramsProvider;

    public KwaiNetworkAdapter(RequestParamsProcessor paramsProvider) {
        this.paramsProvider = paramsProvider;
    }

    @NonNull
    @Override
    public Map<String, String> getHeaders() {
        return paramsProvider.getHeaders();
    }

    @NonNull
    @Override
    public Map<String, String> getPostParams() {
        // Each call fills a new map, so callers may change the result.
        Map<String, String> params = new HashMap<>();
        paramsProvider.processBodyParams(params);
        return params;
    }

    @NonNull
    @Override
    public Map<String, String> getUrlParams() {
        Map<String, String> params = new HashMap<>();
        paramsProvider.processUrlParams(params);
        return params;
    }

    @Override
    public void processCookieMap(@NonNull Map<String, String> map) {
        paramsProvider.processCookieMap(map);
    }

    @Override
    public @Nullable
    String processSignature(Request request, Map<String, String> map, Map<String, String> map1) {
        // client_salt comes from the first map, or from the second when it is missing or empty
        // there. It is removed from whichever map it was read from before the processor signs.
        String salt = map.remove("client_salt");
        String valSalt = TextUtils.isEmpty(salt) ? map1.remove("client_salt") : salt;
        paramsProvider.processSignature(request, map, map1, valSalt);
        // Always returns an empty string.
        return "";
    }
}
