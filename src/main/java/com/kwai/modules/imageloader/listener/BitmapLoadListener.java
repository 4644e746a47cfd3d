package com.kwai.modules.imageloader.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Told the decoded bitmap of a request, or that it failed (with the error drawable, if any). */
public interface BitmapLoadListener {
    void onBitmapLoaded(Bitmap bitmap);

    void onLoadFailed(Drawable drawable);
}
