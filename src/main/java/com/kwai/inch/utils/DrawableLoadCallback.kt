package com.kwai.inch.utils

import android.graphics.drawable.Drawable

/** Told the progress of a drawable load (0..1) and then the drawable, or null when it failed. */
interface DrawableLoadCallback {
    fun onProgress(progress: Float)
    fun onDrawableLoaded(drawable: Drawable?)
}
