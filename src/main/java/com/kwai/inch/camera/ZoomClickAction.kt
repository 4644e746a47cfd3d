/*
 * Click handler for the focus button that steps the fragment to its next zoom level, wrapping to
 * 1x above 2x, reports the switch, applies the zoom, and syncs the button label and half-circle
 * slider.
 */
package com.kwai.inch.camera

import android.widget.TextView
import com.kwai.inch.report.BusinessReportHelper
import com.kwai.inch.utils.ViewUtils
import com.drarotro.inch.R
import kotlin.jvm.functions.Function0

internal class ZoomClickAction(private val zoom: ZoomTouchListener) : Function0<Unit> {
    override fun invoke() {
        val focusBtn =
            zoom.fragment.requireView().findViewById<TextView>(R.id.focus_btn)
        ViewUtils.handleClick(focusBtn)

        var newZoom =
            zoom.fragment.nextZoom()

        // Stepping past 2x wraps back to 1x
        if (newZoom > 2.0f) {
            newZoom = 1.0f
        }
        // currentZoom is read before applyZoom runs, so sourceValue is the old level; e.g. at 2.0
        // with nextZoom returning 3.0, the wrap reports source "2.0" and target "1.0".
        BusinessReportHelper.getInstanceLazy().reportSwitch(
            key = "ZOOM",
            sourceValue = zoom.fragment.currentZoom().toString(),
            targetValue = newZoom.toString(),
            origin = "click"
        )

        zoom.fragment.applyZoom(newZoom)
        val focusBtn2 =
            zoom.fragment.requireView().findViewById<TextView>(R.id.focus_btn)
        // Float formatting shapes the label, so 1.0f shows as "1.0x".
        focusBtn2.setText("${newZoom}x")

        val slider =
            zoom.fragment.requireView().findViewById<HalfCircleRuleView>(R.id.zoom_slider)
        slider.updateValue(newZoom)
    }
}
