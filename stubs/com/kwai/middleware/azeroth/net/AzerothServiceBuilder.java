/*
 * Stand-in for the middleware SDK's network builder (named by an obfuscated name in the code and
 * served by no registry): it makes a Retrofit for one sub-business on the app's server host (the
 * "network/server_host" setting, which runs and tests point at the stand-in server), with the
 * sub-business header, Azeroth's common params, retries, a timeout and extra interceptors.
 * Services return RxJava 2 Observables and parse JSON with Gson or plain strings.
 */
package com.kwai.middleware.azeroth.net;

import com.kwai.inch.api.ServerEndpoint;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.configs.CommonParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AzerothServiceBuilder {
    private final String subBiz;
    private final List<Interceptor> interceptors = new ArrayList<>();
    private int retryTimes;
    private boolean commonParams = true;
    private boolean followRedirects = true;
    private boolean debugLog = true;
    private long timeoutMs = 15_000L;

    public AzerothServiceBuilder(String subBiz) {
        this.subBiz = subBiz;
    }

    public AzerothServiceBuilder setRetryTimes(int times) {
        retryTimes = Math.max(0, times);
        return this;
    }

    public AzerothServiceBuilder setRetry(boolean enabled, int times) {
        return setRetryTimes(enabled ? times : 0);
    }

    public AzerothServiceBuilder setCommonParamsEnabled(boolean enabled) {
        commonParams = enabled;
        return this;
    }

    public AzerothServiceBuilder setFollowRedirects(boolean enabled) {
        followRedirects = enabled;
        return this;
    }

    public AzerothServiceBuilder setDebugLogEnabled(boolean enabled) {
        debugLog = enabled;
        return this;
    }

    public AzerothServiceBuilder setTimeout(long ms) {
        timeoutMs = ms;
        return this;
    }

    public AzerothServiceBuilder addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public Retrofit build() {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .followRedirects(followRedirects)
                .addInterceptor(this::decorate);
        for (Interceptor interceptor : interceptors) {
            client.addInterceptor(interceptor);
        }
        return new Retrofit.Builder()
                .baseUrl(ServerEndpoint.INSTANCE.getServerHost())
                .client(client.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private Response decorate(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder url = request.url().newBuilder();
        if (commonParams && Azeroth.get().getInitState()) {
            CommonParams params = Azeroth.get().getCommonParams();
            if (params.shouldSendCommonParams()) {
                url.addQueryParameter("did", params.getDeviceId());
                url.addQueryParameter("kpn", params.getProductName());
            }
        }
        request = request.newBuilder().url(url.build()).header("X-Sub-Biz", subBiz).build();
        IOException failure = null;
        for (int attempt = 0; attempt <= retryTimes; attempt++) {
            try {
                Response response = chain.proceed(request);
                if (debugLog) {
                    Azeroth.get().getLogger().d(subBiz, request.method() + " " + request.url() + " -> " + response.code());
                }
                return response;
            } catch (IOException e) {
                failure = e;
            }
        }
        throw failure;
    }
}
