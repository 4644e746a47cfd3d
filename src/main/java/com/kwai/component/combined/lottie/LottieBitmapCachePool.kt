/*
 * Keeps bitmaps in an LRU cache whose capacity is counted in entries unless a subclass overrides
 * sizeOf. Bitmaps that leave the cache while still valid move into a weak side map, and
 * obtainBitmap moves them back into the cache on demand.
 */
package com.kwai.component.combined.lottie

import android.graphics.Bitmap
import androidx.collection.LruCache
import com.kwai.common.android.BitmapUtils
import com.kwai.modules.log.LogManager
import java.util.Collections
import java.util.WeakHashMap

open class LottieBitmapCachePool(size: Int) : LruCache<String, Bitmap>(size) {
    /**
     * The weak map drops an entry once its key is no longer strongly referenced. The synchronized
     * wrapper lets eviction and lookup run on different threads.
     */
    private val reusableBitmaps: MutableMap<String, Bitmap> =
        Collections.synchronizedMap(WeakHashMap())

    override fun entryRemoved(evicted: Boolean, key: String, oldValue: Bitmap, newValue: Bitmap?) {
        super.entryRemoved(evicted, key, oldValue, newValue)
        if (BitmapUtils.isValid(oldValue)) {
            reusableBitmaps.put(key, oldValue)
        }
    }

    /**
     * Example: if "a" was evicted but its bitmap is still valid, the first call misses the cache,
     * finds "a" in the side map and moves it back into the cache. A later call then hits the cache
     * directly.
     */
    fun obtainBitmap(key: String): Bitmap? {
        var bitmap: Bitmap? = get(key)
        if (!BitmapUtils.isValid(bitmap)) {
            bitmap = reusableBitmaps[key]
            if (BitmapUtils.isValid(bitmap)) {
                reusableBitmaps.remove(key)
                put(key, bitmap!!)
            } else {
                LogManager.tag("rayFiltercache").log(
                    "fetchFromFile mReusableBitmaps " +
                        reusableBitmaps.size
                )
            }
        }
        // The result is null or invalid when neither the cache nor the side map has a valid
        // bitmap.
        return bitmap
    }
}
