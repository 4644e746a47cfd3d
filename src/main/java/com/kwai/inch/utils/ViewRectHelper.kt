package com.kwai.inch.utils

import android.graphics.Rect
import android.view.View

/** A view's bounds in its window's coordinates (zero size before it is measured). */
object ViewRectHelper {

    @JvmStatic
    fun getViewRectInWindow(view: View): Rect = requireNotNull(ViewUtils.getViewRectInWindow(view))
}
