/*
 * Stand-in for the AwesomeCache native video cache SDK (com.kwai.video.cache), which no registry
 * serves: only what the downloader's init calls. The stand-in has no native part, so init loads no
 * library through the so-loader; it keeps the loader and the application context it was given.
 */
package com.kwai.video.cache;

import android.content.Context;

public final class AwesomeCacheInitConfig {
    private static volatile AwesomeCacheSoLoader soLoader;
    private static volatile Context context;

    private AwesomeCacheInitConfig() {
    }

    public static void setSoLoader(AwesomeCacheSoLoader loader) {
        soLoader = loader;
    }

    public static synchronized void init(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
