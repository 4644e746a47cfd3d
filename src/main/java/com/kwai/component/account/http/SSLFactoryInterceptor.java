/*
 * OkHttp interceptor that, for HTTPS requests, uses reflection to insert an inner interceptor into
 * the chain's interceptor list right after RetryAndFollowUpInterceptor. That inner interceptor
 * then runs for every attempt, including retries and redirects. It sets the sslSocketFactory on
 * the transmitter's address before connecting, by reflection. The standard factory is used when the
 * request carries a Standard-SSL header of true or the host is listed here; otherwise a factory is
 * created from the application context.
 */
package com.kwai.component.account.http;

import com.kwai.common.android.AppContextHolder;
import com.kwai.common.reflect.ReflectUtil;
import com.kwai.modules.network.utils.SslSocketFactoryUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.internal.http.RetryAndFollowUpInterceptor;

@Deprecated
public class SSLFactoryInterceptor implements Interceptor {

    /**
     * Hosts are matched by exact string equality against HttpUrl.host(); a listed host gets the
     * standard factory instead of the context-built one.
     */
    private static final List<String> sslHosts =
            Arrays.asList(
                    "apissl.service-a.example",
                    "apissl.service-b.example",
                    "apissl.service-c.example",
                    "push.service-a.example",
                    "push.service-b.example",
                    "live.service-c.example",
                    "mock.corp.service-c.example"
            );

    /**
     * https请求时，通过反射在RetryAndFollowUpInterceptor之后插入InternalInterceptor
     */
    private void injectInternalInterceptor(Interceptor.Chain chain, HttpUrl url) {
        // Plain HTTP requests leave the interceptor list untouched.
        if (!url.isHttps()) {
            return;
        }
        // Reads the chain's private interceptor list; if reflection yields null, the request
        // proceeds unchanged.
        List<Interceptor> list = (List<Interceptor>) ReflectUtil.getFieldValue(chain, "interceptors");
        if (list == null) {
            return;
        }
        // The insertion index is one past RetryAndFollowUpInterceptor; if that interceptor is not
        // in the list, nothing is inserted.
        int i = -1;
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j) instanceof RetryAndFollowUpInterceptor) {
                i = j + 1;
                break;
            }
        }
        if (i == -1) {
            return;
        }
        InternalInterceptor interceptor = new InternalInterceptor(url);
        // Changes the existing list in place rather than building a new chain.
        list.add(i, interceptor);
    }

    /**
     * Synchronized on this interceptor, so factory lookups and creation for concurrent requests
     * run one at a time.
     */
    private synchronized SSLSocketFactory getSslSocketFactory(String host) {
        //按host选择sslSocketFactory
        if (sslHosts.contains(host)) {
            return SslSocketFactoryUtils.getStandardSslSocketFactory();
        }
        return SslSocketFactoryUtils.createSslSocketFactory(AppContextHolder.getAppContext());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Injection happens before proceeding, so the inner interceptor is already in place for
        // this same call.
        injectInternalInterceptor(chain, chain.request().url());
        return chain.proceed(chain.request());
    }

    //内部Interceptor，保证除了重试、重定向之外，每一次网络请求都会由该拦截器拦截
    //即发生了重试和重定向之后，该拦截器还是拦截最内层的那一次网络请求
    class InternalInterceptor implements Interceptor {
        final HttpUrl url;

        InternalInterceptor(HttpUrl url) {
            this.url = url;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // The cast assumes OkHttp's own chain implementation; any other Chain type makes it
            // throw ClassCastException.
            RealInterceptorChain realChain = (RealInterceptorChain) chain;

            // The header is compared case-insensitively, so "TRUE" also selects the standard
            // factory; a missing header counts as false.
            boolean standardSsl = "true".equalsIgnoreCase(chain.request().header("Standard-SSL"));
            //对https请求替换证书
            if (url.isHttps()) {
                SSLSocketFactory factory = null;
                if (standardSsl) {
                    factory = SslSocketFactoryUtils.getStandardSslSocketFactory();
                } else {
                    factory = getSslSocketFactory(url.host());
                }
                if (factory != null) {
                    ReflectUtil.setFieldValue(ReflectUtil.getFieldValue(realChain.transmitter(), "address"), "sslSocketFactory", factory);
                }
            }
            return chain.proceed(chain.request());
        }
    }
}
