/*
 * A Glide library module that registers the two custom loaders, so that CustomStreamSource and
 * CustomByteBufferSource models can be loaded.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.source;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.kwai.modules.imageloader.customsrc.CustomByteBufferSource;
import com.kwai.modules.imageloader.customsrc.CustomStreamSource;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class ImageLoaderGlideModule extends com.bumptech.glide.module.LibraryGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // prepend places these loaders ahead of any already registered for the same model and data
        // classes, so they are tried first.
        registry.prepend(CustomStreamSource.class, InputStream.class, new StreamLoader.StreamLoaderFactory());
        registry.prepend(CustomByteBufferSource.class, ByteBuffer.class, new ByteBufferLoader.ByteBufferLoaderFactory());
    }
}
