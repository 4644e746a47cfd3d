package com.kwai.inch.utils

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import app.concurrent.rx.RxSchedulers
import com.facebook.imagepipeline.request.ImageRequest
import com.kwai.common.android.AppContextHolder

/**
 * Loads a local image at its full resolution, off the main thread, as a drawable for screens that
 * cut pixels out of it (the avatar crop). initialize() must run before a screen relies on it.
 */
object ImageLoader {
    @Volatile
    private var initialized = false

    @JvmStatic
    fun initialize() {
        initialized = true
    }

    @JvmStatic
    fun isInitialized() = initialized

    /** Decodes the request's file and hands the drawable (or null) to the callback on the main thread. */
    @JvmStatic
    fun loadDrawable(request: ImageRequest, callback: DrawableLoadCallback) {
        val main = Handler(Looper.getMainLooper())
        RxSchedulers.ioScheduler().scheduleDirect {
            val path = request.sourceUri.path
            val bitmap = if (path == null) null else BitmapFactory.decodeFile(path)
            main.post {
                callback.onProgress(1f)
                callback.onDrawableLoaded(bitmap?.let { BitmapDrawable(AppContextHolder.getContext().resources, it) })
            }
        }
    }
}
