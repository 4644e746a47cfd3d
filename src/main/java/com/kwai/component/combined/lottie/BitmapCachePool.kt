/*
 * Keeps up to size bitmaps (the caller chooses, as for LottieBitmapCachePool) in an LRU cache and,
 * whenever an entry leaves the cache, saves the old bitmap under the same key in a side map if
 * BitmapUtils still reports it valid.
 */
package com.kwai.component.combined.lottie

import android.graphics.Bitmap
import androidx.collection.LruCache
import com.kwai.common.android.BitmapUtils
import java.util.Collections
import java.util.WeakHashMap

class BitmapCachePool protected constructor(size: Int) : LruCache<String, Bitmap>(size) {

    private val reusableBitmaps: MutableMap<String, Bitmap> = Collections.synchronizedMap(WeakHashMap())

    override fun entryRemoved(evicted: Boolean, key: String, oldValue: Bitmap, newValue: Bitmap?) {
        super.entryRemoved(evicted, key, oldValue, newValue)
        if (BitmapUtils.isValid(oldValue)) {
            reusableBitmaps[key] = oldValue
        }
    }

}
