package com.kwai.modules.imageloader.impl.strategy.glide.modules;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.kwai.modules.imageloader.impl.strategy.glide.f.QiniuGlideLoader;
import com.kwai.modules.imageloader.impl.strategy.glide.f.UrlProvider;

import java.io.InputStream;

/**
 * Each call of registerComponents passes UrlProvider, InputStream and a new loader factory to
 * registry.append.
 */
public class InputStreamRegistrar extends com.bumptech.glide.module.LibraryGlideModule {
    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {
        registry.append(UrlProvider.class, InputStream.class, new QiniuGlideLoader.Factory());
    }
}
