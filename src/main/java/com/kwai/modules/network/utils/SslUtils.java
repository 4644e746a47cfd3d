package com.kwai.modules.network.utils;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/** TLS helpers of the network module. */
public final class SslUtils {
    private SslUtils() {
    }

    /** The platform's default TLS socket factory. */
    public static SSLSocketFactory getSslSocketFactory() throws Exception {
        return SSLContext.getDefault().getSocketFactory();
    }
}
