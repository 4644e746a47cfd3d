package com.kwai.modules.imageloader.i;

import android.graphics.Bitmap;

/**
 * Represents {@link Bitmap} decode and fetch target.
 */
public abstract class BitmapTarget implements Target2<Bitmap> {
    /**
     * Subclasses still supply onResourceReady and onLoadCleared. The type is fixed here.
     */
    @Override
    public Class<? extends Bitmap> getType() {
        return Bitmap.class;
    }
}
