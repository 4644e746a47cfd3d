package com.velbeno.utility

import android.content.Context
import android.graphics.Typeface

/** Fonts from the app's assets, each loaded once; null when the asset is missing. */
object TypefaceUtil {
    private val cache = HashMap<String, Typeface?>()

    @JvmStatic
    fun getTypeface(asset: String, context: Context): Typeface? = synchronized(cache) {
        cache.getOrPut(asset) { runCatching { Typeface.createFromAsset(context.assets, asset) }.getOrNull() }
    }
}
