/*
 * Text input that draws its text in one of two font resources, font_bebasneue_bold or
 * font_bebasneue_book, chosen by an isBold flag. The flag starts true and can be replaced by the
 * first attribute of the BNTextView styleable when the view is inflated with attributes, or later
 * by setIsBold. Both paths pick the font the same way through FontLoader and keep the current
 * typeface when it returns null.
 */
package com.kwai.inch.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.EditText
import com.kwai.inch.utils.FontLoader
import com.kwai.modules.log.LogManager
import com.drarotro.inch.R

@SuppressLint("AppCompatCustomView")
class BNEditText : EditText {

    /**
     * Because it defaults to true, a view built in code and never given setIsBold reports bold
     * while still showing EditText's own typeface.
     */
    private var isBold = true

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        loadAttributes(context, attributeSet)
    }

    constructor(context: Context?, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        loadAttributes(context, attributeSet)
    }

    constructor(context: Context?) : super(context) {
        loadAttributes(context, null)
    }

    /**
     * Does nothing without an attribute set, so the one-argument constructor applies no font.
     * Index 0 of the styleable is read with the current flag as the default. Any exception is
     * caught, leaving the earlier typeface, and the array is recycled in finally either way.
     */
    private fun loadAttributes(context: Context?, attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray =
                context!!.obtainStyledAttributes(attrs, com.kwai.inch.R.styleable.BNTextView, 0, 0)
            try {
                isBold = typedArray.getBoolean(0, isBold)
                LogManager.tag("BNText").log("isBold $isBold")
                if (isBold) {
                    val tf: Typeface? = FontLoader.getTypeface(context, R.string.font_bebasneue_bold)
                    tf?.also {
                        typeface = it
                    }
                } else {
                    val tf: Typeface? = FontLoader.getTypeface(context, R.string.font_bebasneue_book)
                    tf?.also {
                        typeface = it
                    }
                }
            } catch (e: Exception) {
            } finally {
                typedArray.recycle()
            }
        }
    }

    /**
     * Needs no attributes, so it is how a view made in code gets one of the two font resources;
     * the flag is stored before the font is loaded.
     */
    fun setIsBold(isBold: Boolean) {
        try {
            this.isBold = isBold
            LogManager.tag("BNText").log("isBold $isBold")
            if (isBold) {
                val tf: Typeface? = FontLoader.getTypeface(context, R.string.font_bebasneue_bold)
                tf?.also {
                    typeface = it
                }
            } else {
                val tf: Typeface? = FontLoader.getTypeface(context, R.string.font_bebasneue_book)
                tf?.also {
                    typeface = it
                }
            }
        } catch (e: Exception) {
        }
    }
}
