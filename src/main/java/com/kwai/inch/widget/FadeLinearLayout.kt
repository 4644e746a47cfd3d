/*
 * A LinearLayoutCompat whose fadeIn and fadeOut go to a ViewFadeHelper built from the same XML
 * attributes; the helper's auto-hide is cancelled when the view is detached.
 */
package com.kwai.inch.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat

class FadeLinearLayout : LinearLayoutCompat {

    private lateinit var fadeHelper: ViewFadeHelper

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The two-argument constructor delegates here, so every instance has its helper before any
        // fade call.
        fadeHelper = ViewFadeHelper(this, attrs)
    }

    fun fadeIn() {
        fadeHelper.show()
    }

    fun fadeOut() {
        fadeHelper.hideIfVisible()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        fadeHelper.cancelAutoHide()
    }
}
