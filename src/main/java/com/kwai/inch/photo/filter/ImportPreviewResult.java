/*
 * Holds the bitmap of an import preview; only the bitmap is stored and exposed.
 */
package com.kwai.inch.photo.filter;

import android.graphics.Bitmap;

public final class ImportPreviewResult {
    private Bitmap bitmap;

    public ImportPreviewResult(String importPath, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }
}
