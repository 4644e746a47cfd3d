package com.kwai.inch.utils

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.StringRes

/**
 * Loads the app's typefaces by name: a font file under assets (a name ending in .ttf or .otf), or
 * else a system font family. Loaded faces are kept; a face that cannot be loaded gives null.
 */
object FontLoader {
    private val cache = HashMap<String, Typeface>()

    @JvmStatic
    fun getTypeface(context: Context, name: String): Typeface? {
        synchronized(cache) { cache[name]?.let { return it } }
        val face = try {
            if (name.endsWith(".ttf") || name.endsWith(".otf")) {
                Typeface.createFromAsset(context.assets, name)
            } else {
                Typeface.create(name, Typeface.NORMAL)
            }
        } catch (e: RuntimeException) {
            null
        }
        if (face != null) synchronized(cache) { cache[name] = face }
        return face
    }

    @JvmStatic
    fun getTypeface(context: Context, @StringRes name: Int): Typeface? = getTypeface(context, context.getString(name))

    @JvmStatic
    fun load(context: Context, @StringRes name: Int): Typeface? = getTypeface(context, name)

    @JvmStatic
    fun loadTypeface(context: Context, @StringRes name: Int): Typeface? = getTypeface(context, name)

    @JvmStatic
    fun loadAssetsFont(context: Context, @StringRes name: Int): Typeface? = getTypeface(context, name)
}
