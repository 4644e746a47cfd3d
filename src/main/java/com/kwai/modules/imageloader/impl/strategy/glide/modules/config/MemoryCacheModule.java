package com.kwai.modules.imageloader.impl.strategy.glide.modules.config;

import android.content.Context;

import com.bumptech.glide.d_2;
import com.bumptech.glide.load.engine.x.h;
import com.bumptech.glide.load.engine.x.j;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.GlideConfigurer;

public class MemoryCacheModule implements GlideConfigurer {

    /**
     * Static switch, false by default; it has to be set before applyOptions runs to have any
     * effect.
     */
    public static boolean enabled;

    @Override
    public void applyOptions(Context context, d_2 builder) {
        if (!enabled) {
            return;
        }

        j.a builder1 = new j.a(context);
        // The factor is fixed at 2 on every API level.
        builder1.c(2.0F);
        j calculator = builder1.a();
        builder.f(new h(calculator.d()));
    }
}
