/*
 * Applies a typeface that FontLoader loads from a file name. The name is read from the
 * FontTextView styleable at construction, or passed later to loadTypeface.
 */
package com.kwai.inch.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import com.kwai.inch.utils.FontLoader

class FontTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(ctx: Context, attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        val typedArray = ctx.obtainStyledAttributes(attrs, com.kwai.inch.R.styleable.FontTextView)
        // Index 0 is the first attribute of the FontTextView styleable. A missing attribute gives
        // null, which loadTypeface rejects.
        val fontFileName = typedArray.getString(0)
        loadTypeface(ctx, fontFileName)
        typedArray.recycle()
    }

    /**
     * Returns false for a null name, or when FontLoader throws, in which case the error is logged.
     * Otherwise it sets whatever typeface came back and returns true.
     */
    fun loadTypeface(ctx: Context, fileName: String?): Boolean {
        if (fileName == null) {
            return false
        }
        val typeface: Typeface?
        try {
            typeface = FontLoader.getTypeface(ctx, fileName)
        } catch (e: Exception) {
            Log.e("FontTextView", "Could not get typeface:" + fileName + ":  " + e.message)
            return false
        }
        setTypeface(typeface)
        return true
    }
}
