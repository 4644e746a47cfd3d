package com.velbeno.gifshow.album.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The album home's column: the header above the album pages. */
class ScrollableLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
