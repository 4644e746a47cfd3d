package com.kwai.middleware.azeroth.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import okhttp3.Request;

/** The app's own headers, query, form and cookie values added to every request of a requester. */
public interface RequestParamsProvider {
    @NonNull
    Map<String, String> getHeaders();

    @NonNull
    Map<String, String> getPostParams();

    @NonNull
    Map<String, String> getUrlParams();

    void processCookieMap(@NonNull Map<String, String> cookies);

    /** Signs the request from its query and form values; the signature, or null for none. */
    @Nullable
    String processSignature(Request request, Map<String, String> urlParams, Map<String, String> postParams);
}
