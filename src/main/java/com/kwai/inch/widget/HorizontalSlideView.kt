/*
 * A FrameLayout that adds no behaviour of its own: the layout-listener override only forwards to
 * the parent class.
 */
package com.kwai.inch.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class HorizontalSlideView: FrameLayout {

    /**
     * There is no single-argument constructor, so code creating this view directly must pass an
     * AttributeSet, which may be null.
     */
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    override fun addOnLayoutChangeListener(listener: OnLayoutChangeListener?) {
        super.addOnLayoutChangeListener(listener)
    }
}
