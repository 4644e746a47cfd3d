/*
 * Each requester builds its own OkHttp client with the network config's timeout. For each post it
 * merges query, form, header and cookie values from the common params, the provider and the
 * caller, lets the provider sign them, and sends the call asynchronously. On the answer, the JSON
 * result picks onSuccess or onFailure, and each path ends in one of the two. The router must be
 * set before build, and Azeroth must already be initialised, because the constructor reads its
 * network config.
 */
package com.kwai.middleware.azeroth.network;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.configs.CommonParams;
import com.kwai.middleware.azeroth.net.response.AzerothApiError;
import com.kwai.middleware.azeroth.utils.Callback;
import com.kwai.middleware.azeroth.utils.CommonUtils;
import com.kwai.middleware.azeroth.utils.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts form requests to the router's host and answers through a Callback: the JSON answer
 * {"result": 1, "data": {...}} gives the data as the asked class, any other result an
 * AzerothApiError with its error_msg.
 */
public final class AzerothApiRequester {
    private final String subBiz;
    private final ApiRouter router;
    @Nullable
    private final RequestParamsProvider paramsProvider;
    private final boolean commonParams;
    private final boolean debugLog;
    private final OkHttpClient client;

    private AzerothApiRequester(Builder builder) {
        subBiz = builder.subBiz;
        router = Utils.checkNotNull(builder.router, "ApiRouter cannot be null");
        paramsProvider = builder.paramsProvider;
        commonParams = builder.commonParams;
        debugLog = builder.debugLog;
        // getNetworkConfig throws IllegalStateException before Azeroth.init, and the one timeout
        // value is used for connect, read and write alike.
        long timeout = Azeroth.get().getNetworkConfig().getTimeoutMs();
        client = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public <T> void post(String path, @Nullable Map<String, String> urlParams, @Nullable Map<String, String> bodyParams,
                         Class<T> dataClass, Callback<T> callback) {
        Map<String, String> query = new HashMap<>();
        Map<String, String> form = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        Map<String, String> cookies = new HashMap<>();
        // Values are merged in this order: common params, then the provider, then the caller's
        // maps. A later source wins on a duplicate key, so a caller urlParams entry did=x replaces
        // the device id.
        if (commonParams) {
            CommonParams params = Azeroth.get().getCommonParams();
            // Common params are added only when the builder asked for them and the app's params
            // allow sending them; userId is added only for a logged-in user.
            if (params.shouldSendCommonParams()) {
                query.put("did", params.getDeviceId());
                query.put("kpn", params.getProductName());
                if (params.isLogined()) {
                    query.put("userId", params.getUserId());
                }
            }
        }
        if (paramsProvider != null) {
            query.putAll(paramsProvider.getUrlParams());
            form.putAll(paramsProvider.getPostParams());
            headers.putAll(paramsProvider.getHeaders());
            paramsProvider.processCookieMap(cookies);
        }
        if (urlParams != null) {
            query.putAll(urlParams);
        }
        if (bodyParams != null) {
            form.putAll(bodyParams);
        }
        // A null host, a host HttpUrl cannot parse, or a path newBuilder cannot resolve against it
        // ends in onFailure with result -1, and no call is sent.
        HttpUrl base = router.getHost() == null ? null : HttpUrl.parse(router.getHost());
        HttpUrl.Builder url = base == null ? null : base.newBuilder(path);
        if (url == null) {
            callback.onFailure(new AzerothApiError(-1, "bad host or path: " + router.getHost() + " " + path));
            return;
        }
        Request.Builder request = new Request.Builder();
        // The sub-business header is put after the provider's headers, so it replaces any provider
        // header with the same name.
        headers.put("X-Sub-Biz", subBiz);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // String.valueOf sends a null header value as the text null, so OkHttp's header check
            // does not see a null.
            request.header(header.getKey(), String.valueOf(header.getValue()));
        }
        if (!cookies.isEmpty()) {
            StringBuilder cookie = new StringBuilder();
            for (Map.Entry<String, String> entry : cookies.entrySet()) {
                // Entries are joined as key=value with "; " between them, so a=1 and b=2 give a=1;
                // b=2; the order follows HashMap iteration.
                cookie.append(cookie.length() == 0 ? "" : "; ").append(entry.getKey()).append('=').append(entry.getValue());
            }
            request.header("Cookie", cookie.toString());
        }
        if (paramsProvider != null) {
            // The provider signs using a request whose URL is the resolved path before the query
            // is added, together with the merged query and form maps. A non-empty signature goes
            // into the query as sig.
            String sig = paramsProvider.processSignature(request.url(url.build()).build(), query, form);
            if (sig != null && !sig.isEmpty()) {
                query.put("sig", sig);
            }
        }
        // Query values are added only after signing, so sig is part of the URL; because the maps
        // are HashMaps, the order of parameters in the URL is not fixed.
        for (Map.Entry<String, String> entry : query.entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // The builder has already been built once for signing; setting the url again here replaces
        // it with the URL that carries the query.
        Request built = request.url(url.build()).post(body.build()).build();
        if (debugLog) {
            Azeroth.get().getLogger().d("azeroth", subBiz + " POST " + built.url());
        }
        // enqueue returns at once, and the methods below run later on an OkHttp worker thread, so
        // the Callback is invoked on that thread.
        client.newCall(built).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(new AzerothApiError("request failed: " + built.url().encodedPath(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                T data;
                try (Response answer = response) {
                    // try-with-resources closes the response; an empty body or a body that is not
                    // a JSON object makes this line throw, and the catch reports it as a bad
                    // answer.
                    JsonObject json = JsonParser.parseString(answer.body() == null ? "" : answer.body().string()).getAsJsonObject();
                    // Without a result field the HTTP status is used instead, so a 200 answer with
                    // no result is not 1 and fails with result 200 and the message "result 200".
                    int result = json.has("result") ? json.get("result").getAsInt() : answer.code();
                    if (result != 1) {
                        String message = json.has("error_msg") ? json.get("error_msg").getAsString() : "result " + result;
                        callback.onFailure(new AzerothApiError(result, message));
                        return;
                    }
                    JsonElement element = json.get("data");
                    // A missing or null data field is parsed from "{}", so the asked class comes
                    // back with default field values rather than null; EmptyResponse fits this
                    // case.
                    data = element == null || element.isJsonNull()
                            ? CommonUtils.GSON.fromJson("{}", dataClass) : CommonUtils.GSON.fromJson(element, dataClass);
                } catch (Exception e) {
                    // Parsing and conversion errors become an AzerothApiError with result -1 and
                    // the cause attached.
                    callback.onFailure(new AzerothApiError("bad answer from " + built.url().encodedPath(), e));
                    return;
                }
                // onSuccess runs outside the try, so an exception thrown by the callback is not
                // turned into an onFailure.
                callback.onSuccess(data);
            }
        });
    }

    public static final class Builder {
        private final String subBiz;
        private ApiRouter router;
        private RequestParamsProvider paramsProvider;
        private boolean commonParams;
        /**
         * Each request's URL is logged at debug level unless this is turned off.
         */
        private boolean debugLog = true;

        public Builder(String subBiz) {
            this.subBiz = subBiz;
        }

        /** Adds Azeroth's common params (device, product, user) to each request. */
        public Builder withCommonParams() {
            commonParams = true;
            return this;
        }

        public Builder setDebugLogEnabled(boolean enabled) {
            debugLog = enabled;
            return this;
        }

        public Builder setParamsProvider(RequestParamsProvider provider) {
            paramsProvider = provider;
            return this;
        }

        public Builder setApiRouter(ApiRouter apiRouter) {
            router = apiRouter;
            return this;
        }

        /**
         * Throws NullPointerException with the router message when no router was set.
         */
        public AzerothApiRequester build() {
            return new AzerothApiRequester(this);
        }
    }
}
