/*
 * Each load starts one new thread, which fetches the URL over HttpURLConnection and posts the
 * outcome to the main looper. There the callback gets either the bytes or a failure.
 */
package com.caltetix.android.components.sharebase.loader

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads an image's bytes off the main thread and hands them back on it, unless the activity
 * has finished by then.
 */
class ImageDataLoader {
    interface Callback {
        fun onLoaded(imageData: ByteArray)

        fun onFailed()
    }

    fun load(url: String?, activity: Activity, callback: Callback) {
        val main = Handler(Looper.getMainLooper())
        Thread({
            // A null or empty URL skips the network and ends in onFailed.
            val data = if (url.isNullOrEmpty()) null else try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    if (connection.responseCode == HttpURLConnection.HTTP_OK) connection.inputStream.use { it.readBytes() } else null
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                null
            }
            main.post {
                // If the activity is finishing, no callback runs at all, neither success nor
                // failure.
                if (activity.isFinishing) return@post
                // An empty body counts as failure, like a non-200 answer or any exception.
                if (data != null && data.isNotEmpty()) callback.onLoaded(data) else callback.onFailed()
            }
        }, "share-image-loader").start()
    }
}
