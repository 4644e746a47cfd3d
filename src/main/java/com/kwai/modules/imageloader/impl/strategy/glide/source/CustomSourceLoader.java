/*
 * Base Glide ModelLoader for CustomSource models. buildLoadData keys each request by the source
 * object and leaves fetcher creation to subclasses, while handles asks the source itself whether
 * it can be loaded.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.source;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.kwai.modules.imageloader.customsrc.CustomSource;

/**
 * custom download
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class CustomSourceLoader<Source extends CustomSource<Data>, Data> implements ModelLoader<Source, Data> {

    @Override
    @Nullable
    public ModelLoader.LoadData<Data> buildLoadData(Source source, int width, int height, Options options) {
        // ObjectKey relies on the source's equals and hashCode, so whether two sources share a
        // cache entry depends on how the source implements those methods.
        return new ModelLoader.LoadData<>(new ObjectKey(source),
                buildFetcher(source, width, height, options));
    }

    @Override
    public boolean handles(Source source) {
        return source.handles();
    }

    protected abstract CustomSourceFetcher<Data> buildFetcher(Source source, int width, int height, Options options);
}
