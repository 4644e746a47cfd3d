/*
 * Caches bitmaps by key in an LruCache that counts entries. Each valid bitmap leaving it goes into
 * a synchronized WeakHashMap as a second chance, where getWeakBitmap can still find it.
 */
package com.kwai.inch.result

import android.graphics.Bitmap
import androidx.collection.LruCache
import com.kwai.common.android.BitmapUtils
import java.util.Collections
import java.util.WeakHashMap

open class ResultCachePool(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
    // Evicted bitmaps stay reachable here until they are garbage collected
    private val weakBitmaps: MutableMap<String, Bitmap> =
        Collections.synchronizedMap(WeakHashMap<String, Bitmap>())

    /**
     * LruCache calls this for evictions, explicit removes and replacements alike, so any
     * still-valid old bitmap moves into the weak map.
     */
    override fun entryRemoved(
        evicted: Boolean,
        key: String,
        oldValue: Bitmap,
        newValue: Bitmap?
    ) {
        super.entryRemoved(evicted, key, oldValue, newValue)
        if (BitmapUtils.isValid(oldValue)) {
            weakBitmaps[key] = oldValue
        }
    }

    /**
     * An invalid or absent entry is dropped from the map and returned as null.
     */
    fun getWeakBitmap(key: String): Bitmap? {
        var w = weakBitmaps[key]
        if (!BitmapUtils.isValid(w)) {
            w = null
            weakBitmaps.remove(key)
        }
        return w
    }
}
