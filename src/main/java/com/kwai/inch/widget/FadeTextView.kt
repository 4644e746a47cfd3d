/*
 * A text view that routes fading and text changes through a ViewFadeHelper built from its XML
 * attributes. New text goes to the helper's show as a block, so the helper decides when that text
 * is applied. Fade directions are passed straight to the helper.
 */
package com.kwai.inch.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class FadeTextView : AppCompatTextView {

    private lateinit var fadeHelper: ViewFadeHelper

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        fadeHelper = ViewFadeHelper(this, attrs)
    }

    fun fadeIn() {
        fadeHelper.show()
    }

    fun fadeOut() {
        fadeHelper.hideIfVisible()
    }

    fun refreshText() {
        // Replays the current text through showText, which runs the show path again without
        // changing the content.
        showText(text.toString())
    }

    fun showText(text: String?) {
        fadeHelper.show {
            setText(text)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        fadeHelper.cancelAutoHide()
    }

    fun setFadeInDirection(direction: Int) {
        fadeHelper.setShowDirection(direction)
    }

    fun setFadeOutDirection(direction: Int) {
        fadeHelper.setHideDirection(direction)
    }
}
