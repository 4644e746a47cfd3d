/*
 * A Glide model loader that turns a CustomByteBufferSource into ByteBuffer data by wrapping it in
 * a ByteBufferFetcher. The cache key and the handles check come from CustomSourceLoader, and the
 * nested factory is what ImageLoaderGlideModule registers.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.source;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.kwai.modules.imageloader.customsrc.CustomByteBufferSource;

import java.nio.ByteBuffer;

public class ByteBufferLoader extends CustomSourceLoader<CustomByteBufferSource, ByteBuffer> {
    @Override
    protected CustomSourceFetcher<ByteBuffer> buildFetcher(CustomByteBufferSource source, int width, int height, Options options) {
        return new ByteBufferFetcher(source);
    }

    /**
     * Glide ByteBufferLoader Factory
     */
    public static class ByteBufferLoaderFactory implements ModelLoaderFactory<CustomByteBufferSource, ByteBuffer> {

        @Override
        public ModelLoader<CustomByteBufferSource, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            // Each build creates a new loader. The loader keeps no state, so teardown has nothing
            // to release.
            return new ByteBufferLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
