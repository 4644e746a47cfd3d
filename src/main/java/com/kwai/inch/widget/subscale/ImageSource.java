/*
 * Wraps a bitmap as an image source for the subscale widget, recording its size when it is created
 * and exposing everything through final protected getters.
 */
package com.kwai.inch.widget.subscale;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;

import androidx.annotation.NonNull;

public final class ImageSource {

    private final Bitmap bitmap;
    private final Integer orientation;
    private final Uri uri;
    /**
     * The only constructor sets tiled to false.
     */
    private boolean tiled;
    private boolean tilingAllowed;
    // Source width
    private int width;
    private Rect sRegion;
    private int height;

    /**
     * Size is read from the bitmap once here; uri and orientation stay null, and tiling is allowed
     * only when cached is true, which of never passes.
     */
    private ImageSource(Bitmap bitmap, boolean cached) {
        this.bitmap = bitmap;
        this.uri = null;
        this.orientation = null;
        this.tiled = false;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.tilingAllowed = cached;
    }

    /**
     * Use a Bitmap as the image.
     *
     * @param bitmap the bitmap to be displayed.
     * @return an {@link ImageSource} instance.
     */
    @NonNull
    public static ImageSource of(@NonNull Bitmap bitmap) {
        // The explicit check fails fast on null, because @NonNull is not enforced at runtime.
        if (bitmap == null) {
            throw new NullPointerException("Bitmap must not be null");
        }

        return new ImageSource(bitmap, false);
    }

    protected final Bitmap getBitmap() {
        return bitmap;
    }

    protected final Integer getOrientation() {
        return orientation;
    }

    protected final int getHeight() {
        return height;
    }

    protected final Rect getSRegion() {
        return sRegion;
    }

    protected final int getWidth() {
        return width;
    }

    protected final boolean isTiled() {
        return tiled;
    }

    protected final Uri getUri() {
        return uri;
    }

    protected final boolean isTilingAllowed() {
        return tilingAllowed;
    }
}
