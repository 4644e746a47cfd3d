/*
 * When its static switch is on, replaces Glide's bitmap pool with an LruBitmapPool whose byte size
 * comes from MemorySizeCalculator. It asks for four screens' worth of bitmaps below Android O and
 * one screen from O on.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.modules.config;

import android.content.Context;
import android.os.Build;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.GlideConfigurer;

public class BitmapPoolModule implements GlideConfigurer {

    /**
     * Defaults to false, so applyOptions changes nothing until it is set.
     */
    public static boolean enabled;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        if (!enabled) {
            return;
        }

        MemorySizeCalculator.Builder sizeBuilder = new MemorySizeCalculator.Builder(context);
        sizeBuilder.setBitmapPoolScreens(Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4.0F : 1.0F);
        MemorySizeCalculator calculator = sizeBuilder.build();
        builder.setBitmapPool(new LruBitmapPool(calculator.getBitmapPoolSize()));
    }
}
