package com.kwai.inch.widget.htextview.base

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Told when a text view has finished animating its new text in. */
interface AnimationListener {
    fun onAnimationEnd(view: HTextView)
}

/**
 * A text view that animates each new text in. [setProgress] sets the state of the change, from 0
 * (the new text not yet shown) to 1 (fully shown).
 */
abstract class HTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    protected var endListener: AnimationListener? = null

    fun setAnimationListener(listener: AnimationListener?) {
        endListener = listener
    }

    abstract fun setProgress(progress: Float)

    abstract fun animateText(text: CharSequence)
}
