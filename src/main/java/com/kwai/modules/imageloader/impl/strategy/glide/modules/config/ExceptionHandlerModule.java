package com.kwai.modules.imageloader.impl.strategy.glide.modules.config;

import android.content.Context;

import com.bumptech.glide.d_2;
import com.bumptech.glide.load.engine.y.a;
import com.kwai.modules.imageloader.impl.strategy.glide.log.GlideLogger;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.GlideConfigurer;

public class ExceptionHandlerModule implements GlideConfigurer {

    /**
     * Unlike the other config modules, this one is on unless switched off.
     */
    public static boolean enabled = true;

    @Override
    public void applyOptions(Context context, d_2 builder) {
        if (!enabled) {
            return;
        }
        builder.e(3);
        // Uncaught errors on Glide's executors are logged instead of crashing
        a.c_2 e = new a.c_2() {
            @Override
            public void a(Throwable e) {
                // Only the message is written, not the stack trace.
                GlideLogger.writeToFile("UncaughtExceptionGlideModelConfig", e.getMessage());
            }
        };
        // The same handler is given to both a.f and a.i, so both write under one log tag.
        builder.d(a.f(e));
        builder.h(a.i(e));
    }
}
