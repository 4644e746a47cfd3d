/*
 * A model loader that turns a CustomStreamSource into InputStream data by wrapping it in a
 * StreamFetcher. Keying and the handles check are inherited from CustomSourceLoader, and
 * ImageLoaderGlideModule registers the nested factory.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.source;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.kwai.modules.imageloader.customsrc.CustomStreamSource;

import java.io.InputStream;

public class StreamLoader extends CustomSourceLoader<CustomStreamSource, InputStream> {
    @Override
    protected CustomSourceFetcher<InputStream> buildFetcher(CustomStreamSource source, int width, int height, Options options) {
        return new StreamFetcher(source);
    }


    /**
     * Glide StreamLoader FactoryCustomStream
     */
    public static class StreamLoaderFactory implements ModelLoaderFactory<CustomStreamSource, InputStream> {

        @Override
        public ModelLoader<CustomStreamSource, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Builds a stateless loader each time, so teardown has nothing to release.
            return new StreamLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
