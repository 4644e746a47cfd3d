package com.kwai.inch.home

import android.graphics.Bitmap
import androidx.collection.LruCache

/**
 * 保存原始的bitmap
 */
class PrimitiveBitmapCachePool(maxSize: Int) : LruCache<String, Bitmap>(maxSize)
