package com.kwai.inch.widget.subscale.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Decodes a whole image in one call. It returns a bitmap or throws, never null.
 */
public interface BitmapDecoder {
    /**
     * Decode an image from a URI and return the result.
     *
     * @param context Context.
     * @param uri     URI of the image to be loaded.
     * @return The loaded bitmap
     * @throws Exception if the bitmap cannot be decoded.
     */
    @NonNull
    Bitmap decode(Context context, @NonNull Uri uri) throws Exception;
}
