package com.kwai.inch.home.cell

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.kwai.modules.imageloader.listener.ImageLoadListener

/**
 * Runs the callback when the bitmap has loaded and ignores a failed load.
 */
class BgLoadListener(private val callback: () -> Unit) : ImageLoadListener {
    override fun onLoadSuccess(bitmap: Bitmap?) {
        callback.invoke()
    }

    override fun onLoadFailed(drawable: Drawable?) {
    }
}
