package com.velbeno.gifshow.album.preview

import android.content.res.Resources

/** The size of the square cells of the album grid for a number of columns across the screen. */
class PreviewLayout private constructor(val columnCount: Int, val itemSize: Int) {
    companion object {
        @JvmStatic
        fun of(columnCount: Int): PreviewLayout {
            val columns = columnCount.coerceAtLeast(1)
            val width = Resources.getSystem().displayMetrics.widthPixels
            return PreviewLayout(columns, (width / columns).coerceAtLeast(1))
        }
    }
}
