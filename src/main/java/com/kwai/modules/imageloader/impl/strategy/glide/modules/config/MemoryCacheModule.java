/*
 * When switched on, gives Glide an LruResourceCache sized by MemorySizeCalculator for two screens
 * of decoded images, in place of the builder's own memory cache.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.modules.config;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.GlideConfigurer;

public class MemoryCacheModule implements GlideConfigurer {

    public static boolean enabled;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        if (!enabled) {
            return;
        }

        MemorySizeCalculator.Builder sizeBuilder = new MemorySizeCalculator.Builder(context);
        // The calculator turns this screen count into a byte count based on the screen size, and
        // getMemoryCacheSize returns that figure.
        sizeBuilder.setMemoryCacheScreens(2.0F);
        MemorySizeCalculator calculator = sizeBuilder.build();
        builder.setMemoryCache(new LruResourceCache(calculator.getMemoryCacheSize()));
    }
}
