/*
 * Tap action for the zoom slider. It reads the fragment's target zoom and wraps anything above 2
 * back to 1. It then reports the switch, applies the zoom and updates the button label and slider
 * indicator.
 */
package com.kwai.inch.camera

import android.widget.TextView

import com.kwai.inch.ViewIds
import com.kwai.inch.report.BusinessReportHelper
import com.kwai.inch.utils.performHapticFeedback

internal class ZoomTapCallback(private val listener: ZoomTouchListener) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        val fragment = listener.fragment
        fragment.requireView().findViewById<TextView>(ViewIds.focus_btn).performHapticFeedback()
        var zoom = fragment.getTargetZoomOf()
        // Example: a target of 3 becomes 1f, while 2 is kept, because the test is strictly
        // greater.
        if (zoom > 2) {
            zoom = 1f
        }
        // Reports the current zoom level as the old value and the new zoom as the new value.
        BusinessReportHelper.getInstance().reportSwitch("ZOOM", fragment.getZoomLevelOf().toString(), zoom.toString(), "click")
        fragment.clampZoom(zoom)
        // Float.toString shows a whole value with one decimal, so 1f is labelled "1.0x".
        fragment.requireView().findViewById<TextView>(ViewIds.focus_btn).text = "${zoom}x"
        fragment.requireView().findViewById<HalfCircleRuleView>(ViewIds.zoom_slider).setIndicatorValue(zoom)
    }
}
