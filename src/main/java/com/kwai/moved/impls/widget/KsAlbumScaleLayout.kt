package com.kwai.moved.impls.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The frame of a picked media in the album's strip: it shrinks a little while pressed. */
class KsAlbumScaleLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        val scale = if (pressed) 0.95f else 1f
        scaleX = scale
        scaleY = scale
    }
}
