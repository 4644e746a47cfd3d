package com.velbeno.gifshow.album.imageloader

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The album's picture view; the configured ImageLoader fills it. */
open class CompatImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {
    fun clearImage() {
        setImageDrawable(null)
    }
}
