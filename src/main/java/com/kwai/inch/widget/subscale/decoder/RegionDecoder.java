package com.kwai.inch.widget.subscale.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Decodes parts of one image on demand. init returns the width and height. isReady tells whether
 * decodeRegion may be used, and nothing should be called after recycle.
 */
public interface RegionDecoder {

    /**
     * Initialise the decoder and return the dimensions of the image.
     *
     * @param context Context.
     * @param uri     URI of the image to be loaded.
     * @return Dimensions of the image.
     * @throws Exception if the decoder cannot be initialised.
     */
    @NonNull
    Point init(Context context, @NonNull Uri uri) throws Exception;

    /**
     * Decode a region of the image with the given sample size.
     *
     * @param rect       Area to be loaded.
     * @param sampleSize Sample size for subsampling during decoding.
     * @return A section of the image.
     */
    @NonNull
    Bitmap decodeRegion(@NonNull Rect rect, int sampleSize);

    /**
     * @return true if ready for use, false if not.
     */
    boolean isReady();

    /**
     * Called when the decoder will no longer be used.
     */
    void recycle();

}
