/*
 * Touch listener that passes every event to the zoom slider's gesture dispatcher with a new
 * ZoomTapCallback. It returns the slider's result as the consumed flag.
 */
package com.kwai.inch.camera

import android.view.MotionEvent
import android.view.View

import com.kwai.inch.ViewIds

internal class ZoomTouchListener(val fragment: CaptureFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val zoomSlider = fragment.requireView().findViewById<HalfCircleRuleView>(ViewIds.zoom_slider)
        return zoomSlider.dispatchGestureEvent(event, ZoomTapCallback(this))
    }
}
