package com.kwai.inch.utils

import android.content.Context
import android.media.MediaScannerConnection

object GalleryUtils {
    /** Asks the media scanner to add the saved file to the gallery. */
    fun notifyGallery(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }
}
