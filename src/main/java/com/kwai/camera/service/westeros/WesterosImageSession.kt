/*
 * Controller session set up for image capture. During construction it installs a recorder state
 * listener, turns on synchronous rendering and switches Westeros to image mode for images.
 * release() adds nothing to the base controller's cleanup.
 */
package com.kwai.camera.service.westeros

import android.content.Context
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camerasdk.mediarecorder.RecorderController
import com.kwai.camerasdk.models.CaptureImageStats
import com.kwai.camerasdk.render.VideoView
import com.kwai.camerasdk.render.OpengGL.EglBase

class WesterosImageSession(
    context: Context,
    westerosConfig: WesterosConfig,
    videoView: VideoView?,
    eglContext: EglBase.Context?
) : BaseWesterosController(context, westerosConfig, videoView, eglContext) {

    /**
     * Created before the init block runs, so it is ready when it is passed to the media recorder.
     */
    private val statesListener: RecorderController = ImageStatesListener()

    init {
        daenerysHandle.mediaRecorder.setStatesListener(statesListener)
        daenerysHandle.setSyncRenderThreadEnabled(true)
        westeros.setShouldApplyImageModeForImage(true)
    }

    override fun release() {
        super.release()
    }

    /**
     * Allows video recording to start and declines preview capture. The stop callbacks and capture
     * statistics are ignored.
     */
    private class ImageStatesListener : RecorderController {
        override fun onStartRecordingVideo(): Boolean {
            return true
        }

        override fun onStopRecordingVideo() {

        }

        /**
         * Returns false, so the recorder is told not to start a capture preview.
         */
        override fun onStartCapturePreview(): Boolean {
            return false
        }

        override fun onStopCapturePreview() {

        }

        override fun updateCaptureImageStats(captureImageStats: CaptureImageStats) {

        }
    }
}
