/*
 * Picks the Glide cache key in order: a non-empty custom key, else the transformer's result on
 * Glide's default key, else that default key.
 */
package com.kwai.modules.imageloader;

import androidx.annotation.Nullable;

import com.kwai.common.lang.StringUtils;

/**
 * 可自定义缓存 Key 的图片 URL
 */
public class CustomCacheKeyUrl extends com.bumptech.glide.load.model.GlideUrl {

    private String customKey;
    @Nullable
    private CacheKeyTransformer keyTransformer;

    public CustomCacheKeyUrl(String url, String customKey) {
        super(url);
        this.customKey = customKey;
        // Read once here from ImageLoader's static field, so if that field changes later, existing
        // URLs keep the old transformer.
        this.keyTransformer = ImageLoader.getKeyTransformer();
    }

    public static CustomCacheKeyUrl withKey(String url, String customKey) {
        return new CustomCacheKeyUrl(url, customKey);
    }

    /**
     * No custom key and no transformer, so getCacheKey() always returns the default key.
     */
    public CustomCacheKeyUrl(String url) {
        super(url);
    }


    @Override
    public String getCacheKey() {
        // An empty custom key such as "" falls through to the transformer branch.
        if (StringUtils.isNotEmpty(customKey)) {
            return customKey;
        }
        if (keyTransformer != null) {
            return keyTransformer.transform(super.getCacheKey());
        }
        return super.getCacheKey();
    }
}
