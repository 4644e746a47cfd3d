package com.velbeno.gifshow.album.imageloader

import android.graphics.Bitmap

/** Told how a picture load ended. */
interface ImageLoadListener {
    fun onSuccess(bitmap: Bitmap?)

    fun onFailed()
}
