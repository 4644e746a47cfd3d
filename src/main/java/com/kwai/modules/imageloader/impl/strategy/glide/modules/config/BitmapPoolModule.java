package com.kwai.modules.imageloader.impl.strategy.glide.modules.config;

import android.content.Context;
import android.os.Build;

import com.bumptech.glide.d_2;
import com.bumptech.glide.load.engine.bitmap_recycle.k;
import com.bumptech.glide.load.engine.x.j;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.GlideConfigurer;

public class BitmapPoolModule implements GlideConfigurer {

    /**
     * Static switch, false by default, so this module changes nothing unless it is set before
     * applyOptions runs.
     */
    public static boolean enabled;

    @Override
    public void applyOptions(Context context, d_2 builder) {
        if (!enabled) {
            return;
        }

        j.a builder1 = new j.a(context);
        // Passes a factor of 4 below API 26 and 1 from API 26 on.
        builder1.b(Build.VERSION.SDK_INT < 26 ? 4.0F : 1.0F);
        j calculator = builder1.a();
        builder.b(new k(calculator.b()));
    }
}
