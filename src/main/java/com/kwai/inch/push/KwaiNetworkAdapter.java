/*
 * Adapts a RequestParamsProcessor to the RequestParamsProvider interface. Headers and cookie
 * handling pass straight through. URL and post parameters are gathered by letting the processor
 * fill a new empty HashMap on each call. Signing is also delegated, after client_salt has been
 * pulled out of the parameter maps and passed as its own argument.
 */
package com.kwai.inch.push;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.platform.network.RequestParamsProcessor;

import com.kwai.middleware.azeroth.network.RequestParamsProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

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
        // A new map on every call, so a caller that changes the returned map does not affect later
        // calls.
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
    String processSignature(Request request, Map<String, String> urlParams, Map<String, String> postParams) {
        // client_salt comes from the URL params, or from the post params when it is missing or
        // empty there. It is removed from whichever map it was read from before the processor signs.
        String salt = urlParams.remove("client_salt");
        String valSalt = TextUtils.isEmpty(salt) ? postParams.remove("client_salt") : salt;
        paramsProvider.processSignature(request, urlParams, postParams, valSalt);
        // The returned value is always an empty string; any signing effect comes from the
        // processor call above.
        return "";
    }
}
