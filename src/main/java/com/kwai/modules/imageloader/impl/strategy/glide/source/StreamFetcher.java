/*
 * Fetches InputStream data from a CustomSource. Loading, cancelling and cleanup come from
 * CustomSourceFetcher; this class only fixes the reported data class.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.source;

import androidx.annotation.NonNull;

import com.kwai.modules.imageloader.customsrc.CustomSource;

import java.io.InputStream;

public class StreamFetcher extends CustomSourceFetcher<InputStream> {

    public StreamFetcher(CustomSource<InputStream> source) {
        super(source);
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
