package com.kwai.modules.imageloader.impl.strategy.glide.modules.config;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.kwai.modules.imageloader.impl.strategy.glide.log.GlideLogger;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.GlideConfigurer;

public class ExceptionHandlerModule implements GlideConfigurer {

    /**
     * Unlike the other config modules, this one is on unless switched off.
     */
    public static boolean enabled = true;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        if (!enabled) {
            return;
        }
        builder.setLogLevel(Log.DEBUG);
        // Uncaught errors on Glide's executors are logged instead of crashing
        GlideExecutor.UncaughtThrowableStrategy throwableStrategy = new GlideExecutor.UncaughtThrowableStrategy() {
            @Override
            public void handle(Throwable e) {
                // Only the message is written, not the stack trace.
                GlideLogger.writeToFile("UncaughtExceptionGlideModelConfig", e.getMessage());
            }
        };
        // The same handler is given to both newDiskCacheExecutor and newSourceExecutor, so both write
    // under one log tag.
        builder.setDiskCacheExecutor(GlideExecutor.newDiskCacheExecutor(throwableStrategy));
        builder.setSourceExecutor(GlideExecutor.newSourceExecutor(throwableStrategy));
    }
}
