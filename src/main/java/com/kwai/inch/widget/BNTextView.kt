/*
 * Text label with the same bold-or-book font switch as BNEditText, reading its flag from attribute
 * 0 of the BNTextView styleable on inflation or from setIsBold later. FontLoader supplies the
 * typeface for font_bebasneue_bold or font_bebasneue_book, and a null result leaves the current
 * typeface unchanged.
 */
package com.kwai.inch.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import com.kwai.inch.utils.FontLoader
import com.kwai.modules.log.LogManager
import com.drarotro.inch.R

@SuppressLint("AppCompatCustomView")
class BNTextView : TextView {

    /**
     * Starts true, but no font is applied until attributes are read or setIsBold runs.
     */
    private var isBold = true

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        loadAttributes(context, attributeSet)
    }

    constructor(context: Context?, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        loadAttributes(context, attributeSet)
    }

    constructor(context: Context?) : super(context) {
        loadAttributes(context, null)
    }

    /**
     * Only inflation with attributes reaches the font code; constructors given null skip it. The
     * stored flag is the default, so a missing attribute keeps true. The typed array is recycled
     * in finally even if loading throws.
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
     * BeautySelectLayout calls this on every highlight change, so a null font lookup simply keeps
     * whichever typeface was last set.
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
