/*
 * Builds a paired OkHttpClient and Retrofit from settings collected in a fluent Builder. build
 * first assembles the OkHttp client, adding interceptors in the numbered order, a cookie manager
 * and any plugin parts. It then hands that client to the Retrofit setup, which registers
 * converters and call adapters around a Gson that parses ApiResponse. A Customizer, if set, gets
 * each finished builder last and may return a replacement, which is the one built.
 */
package c.k.i.client

import app.common.network.util.condition.Condition
import app.common.network.client.customizer.Customizer
import app.common.network.client.interceptor.BaseInterceptor
import app.common.network.client.interceptor.ConditionInterceptor
import app.common.network.client.interceptor.LoggingInterceptor
import app.common.network.client.interceptor.MetricsInterceptor
import app.common.network.client.interceptor.ReporterInterceptor
import app.common.network.client.interceptor.ResponseHandlerInterceptor
import app.common.network.client.interceptor.RetryInterceptor
import app.common.network.client.interceptor.TraceInterceptor
import app.common.network.client.event.CookieManager
import app.common.network.client.event.Logger
import app.common.network.client.report.Reporter
import com.google.gson.Gson
import com.kwai.middleware.leia.handler.ResponseCallAdapterFactory
import com.kwai.middleware.leia.handler.ResponseTypeAdapter
import com.kwai.middleware.leia.response.ApiResponse
import com.kwai.middleware.skywalker.gson.KwaiGsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Holds the two results of one build; the OkHttpClient here is the one the Retrofit was configured
 * with.
 */
class ApiClient(private val okHttpClient: OkHttpClient, val retrofit: Retrofit) {

    /**
     * Setters only store values and return this for chaining, so they may be called in any order;
     * nothing is built until build, and each build call makes new clients from the current
     * settings.
     */
    class Builder(private val leiaConfig: com.kwai.middleware.leia.handler.ApiConfig) {
        private var baseUrl = ""
        private val interceptors: MutableList<Interceptor> = ArrayList()
        private val networkInterceptors: MutableList<Interceptor> = ArrayList()
        private var logger: Logger? = null
        /**
         * Starts as a fresh CookieManager; build gives it the builder's logger, which may still be
         * null.
         */
        private var cookieJar: CookieManager? = CookieManager()
        private var retryTimes = 3
        private var retryEnabled = true
        private var traceEnabled = true
        private var metricsEnabled = true
        private var debugEnabled = false
        private var condition: Condition<Boolean>? = null
        private var gson: Gson? = null
        private var reporter: Reporter? = null
        private var pluginHandler: com.kwai.middleware.leia.handler.PluginHandler? = null
        private var customizer: Customizer? = null
        private var responseHandler: com.kwai.middleware.leia.handler.ResponseHandler? = null
        private var converterFactories: List<Converter.Factory>? = null
        private var callAdapterFactories: List<CallAdapter.Factory>? = null
        /**
         * Passed to ResponseTypeAdapter only when the default Gson is built.
         */
        private var sampleRate = 0

        fun addInterceptor(interceptor: Interceptor): Builder {
            interceptors.add(interceptor)
            return this
        }

        fun build(): ApiClient {
            // The OkHttp client is built first because the Retrofit setup is configured with it.
            val okHttpClient = buildOkHttpClient()
            val retrofit = buildRetrofit(okHttpClient, baseUrl)
            return ApiClient(okHttpClient, retrofit)
        }

        private fun buildOkHttpClient(): OkHttpClient {
            // builder is a var so the customizer's returned builder can replace it.
            var builder = OkHttpClient.Builder().apply {
                d(15000L, TimeUnit.MILLISECONDS)
                m(15000L, TimeUnit.MILLISECONDS)
                r(15000L, TimeUnit.MILLISECONDS)
                h(true)
                i(true)
                n(true)

                // 0. 基础拦截器，位于链路最前端
                a(BaseInterceptor())
                // 1. 条件拦截器
                condition?.let {
                    a(ConditionInterceptor(it))
                }
                // 2. 重试拦截器
                if (retryEnabled && retryTimes > 0) {
                    a(RetryInterceptor(retryTimes))
                }
                // 3. 链路信息拦截器
                if (traceEnabled) {
                    a(TraceInterceptor(leiaConfig))
                }
                // 4. 指标拦截器
                if (metricsEnabled) {
                    a(MetricsInterceptor(leiaConfig))
                }
                // 5.debug拦截器，仅在debug开启时添加
                if (debugEnabled) {
                    // logger may be null here if setLogger was not called; it is passed on as is.
                    a(LoggingInterceptor(logger))
                }
                // 6. 响应处理拦截器，位于自定义拦截器前面
                responseHandler?.let {
                    a(ResponseHandlerInterceptor(it))
                }
                //7.用户自定义拦截器
                interceptors.forEach {
                    a(it)
                }
                //8.用户自定义NetworkInterceptor
                networkInterceptors.forEach {
                    b(it)
                }
                cookieJar?.let {
                    // This overwrites any logger the CookieManager had with the builder's,
                    // possibly null.
                    it.logger = logger
                    g(it)
                }


                // 9. 指标收集
                reporter?.let {
                    a(ReporterInterceptor(it))
                }

                // 10. 插件配置
                pluginHandler?.let {
                    val interceptor = it.interceptor()
                    // The plugin may supply an interceptor, a cookie manager, both or neither;
                    // each is added only when non-null, and its cookie manager is passed to g
                    // after the default one.
                    if (interceptor != null) {
                        a(interceptor)
                    }
                    val manager = it.cookieManager()
                    if (manager != null) {
                        g(manager)
                    }
                }

            }
            customizer?.let {
                // Runs after every step above, so the customizer sees, and can change, the full
                // configuration.
                builder = it.customizeClient(builder)
            }
            return builder.build()
        }

        private fun buildRetrofit(okHttpClient: OkHttpClient, baseUrl: String): Retrofit {
            // A Gson set through setGson is used as is, so the ApiResponse adapter and sampleRate
            // apply only to the default one.
            val gson = gson ?: KwaiGsonBuilder()
                .apply {
                    registerTypeAdapter(ApiResponse::class.java, ResponseTypeAdapter(sampleRate))
                }
                .create()
            var builder = Retrofit.Builder().apply {
                client(okHttpClient)
                baseUrl(baseUrl)
                // Registered first, so string and primitive bodies are converted by scalars before
                // any user or Gson factory is asked.
                addConverterFactory(ScalarsConverterFactory.create())
                // ResponseCallAdapterFactory is asked before the RxJava2 factory for each return
                // type.
                addCallAdapterFactory(ResponseCallAdapterFactory())
                addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Retrofit consults converter and call adapter factories in the order they were
                // added. The user converter factories therefore come ahead of Gson, which takes
                // every type; the user call adapter factories come after the built-in ones and
                // only see types those decline.
                converterFactories?.let {
                    for (factory in it) {
                        addConverterFactory(factory)
                    }
                }
                addConverterFactory(GsonConverterFactory.create(gson))
                callAdapterFactories?.let {
                    for (factory in it) {
                        addCallAdapterFactory(factory)
                    }
                }
            }
            customizer?.let {
                // The returned builder replaces the configured one and is what gets built.
                builder = it.customizeRetrofit(builder)
            }
            return builder.build()

        }

        fun setBaseUrl(baseUrl: String): Builder {
            // Stored as given; buildRetrofit passes it unchanged to Retrofit's baseUrl.
            this.baseUrl = baseUrl
            return this
        }

        fun setLogger(logger: Logger): Builder {
            this.logger = logger
            return this
        }

        fun setDebugEnabled(debugEnabled: Boolean): Builder {
            this.debugEnabled = debugEnabled
            return this
        }

        fun setCondition(condition: Condition<Boolean>): Builder {
            this.condition = condition
            return this
        }

        fun setGson(gson: Gson): Builder {
            this.gson = gson
            return this
        }

        fun setReporter(reporter: Reporter): Builder {
            this.reporter = reporter
            return this
        }

        fun setPluginHandler(pluginHandler: com.kwai.middleware.leia.handler.PluginHandler): Builder {
            this.pluginHandler = pluginHandler
            return this
        }

        fun setCustomizer(customizer: Customizer): Builder {
            this.customizer = customizer
            return this
        }

        fun setResponseHandler(responseHandler: com.kwai.middleware.leia.handler.ResponseHandler): Builder {
            this.responseHandler = responseHandler
            return this
        }

        fun setConverterFactories(factories:List<Converter.Factory>): Builder {
            // The list is kept by reference and read only at build time.
            this.converterFactories=factories
            return this
        }
        fun setCallAdapterFactories(factories:List<CallAdapter.Factory>): Builder {
            this.callAdapterFactories=factories
            return this
        }
    }

}
