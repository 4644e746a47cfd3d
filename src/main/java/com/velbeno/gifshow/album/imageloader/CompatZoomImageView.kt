package com.velbeno.gifshow.album.imageloader

import android.content.Context
import android.util.AttributeSet

/** The album preview's picture view for a whole picture; the configured ImageLoader fills it. */
class CompatZoomImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : CompatImageView(context, attrs) {
    init {
        scaleType = ScaleType.FIT_CENTER
    }
}
