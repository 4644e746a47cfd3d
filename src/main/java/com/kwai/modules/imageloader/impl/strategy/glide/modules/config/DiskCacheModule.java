/*
 * When switched on, points Glide's disk cache at the app's internal cache directory through
 * InternalCacheDiskCacheFactory.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.modules.config;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.GlideConfigurer;

public class DiskCacheModule implements GlideConfigurer {

    /**
     * False by default, in which case applyOptions leaves the builder untouched.
     */
    public static boolean enabled;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        if (!enabled) {
            return;
        }

        builder.setDiskCache(new InternalCacheDiskCacheFactory(context));
    }
}
