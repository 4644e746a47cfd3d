/*
 * Lets an ImageView record its current x and y through saveOrigin(), so callers can read them back
 * later from originX and originY.
 */
package com.kwai.inch.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

@SuppressLint("AppCompatCustomView")
class UIImageView : ImageView {
    var originX: Float = 0f
    var originY: Float = 0f

    fun saveOrigin() {
        originX = x
        originY = y
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
