/*
 * Fixed capture status listener: it answers true when video recording starts and false when
 * capture preview starts, and ignores image stats and both stop events.
 */
package com.kwai.inch.camera

import com.kwai.camerasdk.mediarecorder.CaptureStatusListener
import com.kwai.camerasdk.models.CaptureImageStats

class CaptureListenerAdapter internal constructor() : CaptureStatusListener {
    override fun onStartRecordingVideo(): Boolean = true
    override fun onStartCapturePreview(): Boolean = false
    override fun updateCaptureImageStats(captureImageStats: CaptureImageStats?) {
    }

    override fun onStopCapturePreview() {
    }

    override fun onStopRecordingVideo() {
    }
}
