package com.kwai.modules.imageloader.impl.strategy.glide.modules.config;

import android.content.Context;

import com.bumptech.glide.d_2;
import com.bumptech.glide.load.engine.x.f_2;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.GlideConfigurer;

public class DiskCacheModule implements GlideConfigurer {

    /**
     * Static switch, false by default; while it is false the builder is left untouched.
     */
    public static boolean enabled;

    @Override
    public void applyOptions(Context context, d_2 builder) {
        if (!enabled) {
            return;
        }

        builder.c(new f_2(context));
    }
}
