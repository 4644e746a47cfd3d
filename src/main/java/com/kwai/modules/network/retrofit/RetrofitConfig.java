package com.kwai.modules.network.retrofit;

import android.util.Pair;

import java.util.Map;

import okhttp3.Request;

/** What an app plugs into its Retrofit requests: the common parameters and how they are signed. */
public interface RetrofitConfig {

    /** The headers, URL and body parameters every request carries, and their signing. */
    interface Params {
        Map<String, String> getHeaders();

        void processUrlParams(Map<String, String> urlParams);

        void processBodyParams(Map<String, String> bodyParams);

        void processSignature(Request request, Map<String, String> urlParams,
                Map<String, String> bodyParams, String token);
    }

    /** Signs a request's parameters: each result pairs the parameter name with its value. */
    interface Signature {
        Pair<String, String> computeSignature(Request request, Map<String, String> urlParams,
                Map<String, String> bodyParams);

        Pair<String, String> computeTokenSignature(String token, String contentToSign);
    }
}
