package com.kwai.inch.widget

import android.view.animation.DecelerateInterpolator

/** The slide-in curve of BeautySelectLayout.show(): fast at first, easing into place. */
class SlideInterpolator : DecelerateInterpolator(1.5f)
