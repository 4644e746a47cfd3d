/*
 * Keeps one shared least-recently-used cache of decoded bitmaps and typefaces keyed by file path.
 * Every read goes through get, which logs misses, and getBitmap returns null for values that are
 * not a Bitmap.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import android.graphics.Bitmap
import android.util.Log
import android.util.LruCache

class BitmapCache {

    companion object {
        private val instance: BitmapCache by lazy { BitmapCache() }
        fun getInstance(): BitmapCache = instance
    }

    /**
     * Capacity counts entries, so bitmaps and typefaces together share 30 slots.
     */
    private val cache = object : LruCache<String, Any>(30) {
    }

    fun getBitmap(key: String): Bitmap? {
        return get(key) as? Bitmap
    }

    /**
     * Stores only on a miss, so the first value cached for a key is kept.
     */
    fun put(key: String, value: Any) {
        if (get(key) == null) {
            cache.put(key, value)
        }
    }

    operator fun get(key: String): Any? {
        val value = cache[key]
        if (value == null) {
            Log.d(
                "com.kwai.video.editorsdk2.spark.subtitle.engine.LruCache",
                "com.kwai.video.editorsdk2.spark.subtitle.engine.LruCache miss"
            )
        }
        return value
    }
}
