/*
 * Fetches ByteBuffer data from a CustomSource. Loading, cancelling and cleanup are all inherited
 * from CustomSourceFetcher; this class only fixes the reported data class.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.source;

import androidx.annotation.NonNull;

import com.kwai.modules.imageloader.customsrc.CustomSource;

import java.nio.ByteBuffer;

public class ByteBufferFetcher extends CustomSourceFetcher<ByteBuffer> {

    public ByteBufferFetcher(CustomSource<ByteBuffer> source) {
        super(source);
    }

    @NonNull
    @Override
    public Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }
}
