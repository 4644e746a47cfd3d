/*
 * Builds a Glide-backed strategy for a context; ImageLoader logs the hintOnError text when
 * createStrategy throws.
 */
package com.kwai.modules.imageloader;

import android.content.Context;

import com.kwai.modules.imageloader.impl.strategy.glide.GlideImageLoaderStrategy;

public class GlideImageLoaderStrategyFactory implements ImageLoaderStrategyFactory {
    @Override
    public ImageLoaderStrategy createStrategy(Context context) {
        return new GlideImageLoaderStrategy(context);
    }

    @Override
    public String hintOnError() {
        return "Create GlideImageLoaderStrategy error";
    }
}
