/*
 * Builds Retrofit clients whose OkHttp client sends each request through ParamsInterceptor. The
 * interceptor reads the request's query and form pairs into ordered maps and lets the factory's
 * Params add to them. It takes out the client_salt value as the signing token and signs, then
 * rebuilds the URL, headers and form body from those maps. setConfigFactory must run before any
 * request is sent, because the interceptor reads the factory through the singleton each time.
 */
package core.kit.network.retrofit;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import common.net.retrofit.RetrofitConfig;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the app's Retrofit clients. Each request gets the common headers and URL/body parameters
 * of the factory's Params, and is signed by it (the "client_salt" parameter, if any, is taken out
 * and handed to the signing as its token).
 */
public final class RetrofitClient {
    private static final RetrofitClient INSTANCE = new RetrofitClient();
    private static final String CLIENT_SALT = "client_salt";
    private volatile RetrofitConfigFactory configFactory;

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }

    public void setConfigFactory(RetrofitConfigFactory factory) {
        configFactory = factory;
    }

    /** The factory set by NetworkInit. */
    public RetrofitConfigFactory getInitConfig() {
        if (configFactory == null) {
            throw new IllegalStateException("RetrofitClient.setConfigFactory was not called");
        }
        return configFactory;
    }

    /**
     * The scalars converter comes before Gson, so String types are handled by it; Retrofit uses
     * the first converter that accepts a type. With no scheduler, calls run on the subscribing
     * thread; otherwise they subscribe on the given scheduler.
     */
    public static Retrofit buildRetrofit(RetrofitConfig config) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ParamsInterceptor()).build();
        return new Retrofit.Builder()
                .baseUrl(config.buildBaseUrl())
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(config.getExecuteScheduler() == null ? RxJava2CallAdapterFactory.create()
                        : RxJava2CallAdapterFactory.createWithScheduler(config.getExecuteScheduler()))
                .build();
    }

    static final class ParamsInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Fetched per request, so a factory set after the client was built is still used;
            // throws IllegalStateException if none was set.
            RetrofitConfig.Params params = INSTANCE.getInitConfig().createRetrofitConfigParams();
            HttpUrl url = request.url();
            // Keeps query order. A repeated name keeps one entry with its first value, and a bare
            // name such as ?flag maps to null.
            Map<String, String> urlParams = new LinkedHashMap<>();
            for (String name : url.queryParameterNames()) {
                urlParams.put(name, url.queryParameter(name));
            }
            Map<String, String> bodyParams = new LinkedHashMap<>();
            // Only form-encoded bodies are read and rebuilt; any other body passes through
            // unchanged and leaves the body map empty.
            FormBody form = request.body() instanceof FormBody ? (FormBody) request.body() : null;
            if (form != null) {
                for (int i = 0; i < form.size(); i++) {
                    bodyParams.put(form.name(i), form.value(i));
                }
            }
            // Params add their common values before the salt is looked for, so a salt they add is
            // taken out too.
            params.processUrlParams(urlParams);
            params.processBodyParams(bodyParams);
            // The query's salt wins, and the body is checked only when the query had none or an
            // empty one. Example: query client_salt="" and body client_salt="abc" removes both,
            // and the token is "abc".
            String token = urlParams.remove(CLIENT_SALT);
            if (token == null || token.isEmpty()) {
                token = bodyParams.remove(CLIENT_SALT);
            }
            // Nulls become empty strings, so signing never sees null, and ?flag is rebuilt as
            // flag=.
            urlParams.replaceAll((k, v) -> v == null ? "" : v);
            bodyParams.replaceAll((k, v) -> v == null ? "" : v);
            // Runs after the salt is removed and nulls are cleared; anything it writes into
            // urlParams lands in the rebuilt query.
            params.processSignature(request, urlParams, bodyParams, token);

            // query(null) drops every original pair, so the query is rebuilt from urlParams alone,
            // in map order.
            HttpUrl.Builder newUrl = url.newBuilder().query(null);
            for (Map.Entry<String, String> e : urlParams.entrySet()) {
                newUrl.addQueryParameter(e.getKey(), e.getValue());
            }
            Request.Builder builder = request.newBuilder().url(newUrl.build());
            // header replaces any same-named header the request already had.
            for (Map.Entry<String, String> e : params.getHeaders().entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
            if (form != null) {
                FormBody.Builder newForm = new FormBody.Builder();
                for (Map.Entry<String, String> e : bodyParams.entrySet()) {
                    newForm.add(e.getKey(), e.getValue());
                }
                // The rebuilt form keeps the request's original method.
                builder.method(request.method(), newForm.build());
            }
            return chain.proceed(builder.build());
        }
    }
}
