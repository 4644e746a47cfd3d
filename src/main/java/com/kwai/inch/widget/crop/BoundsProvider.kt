package com.kwai.inch.widget.crop

import android.graphics.RectF

/** Gives the frame, in view pixels, that a zoomable image must keep covered (the crop window). */
interface BoundsProvider {
    fun getDisplayBounds(): RectF
}
