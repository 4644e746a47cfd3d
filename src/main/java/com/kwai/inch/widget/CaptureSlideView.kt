package com.kwai.inch.widget

import android.content.Context
import android.util.AttributeSet

/** The card that holds the camera; VerticalSlideLayout and ResultFragment tell it apart by type. */
class CaptureSlideView : SlideCardView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
