/*
 * Controller session that sets up the crop-and-flip and watermark pre-processor chain on the base
 * controller's Daenerys handle when it is built, and frees that chain after the base controller
 * has released.
 */
package com.kwai.camera.service.westeros

import android.content.Context
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camerasdk.render.VideoView
import com.kwai.camerasdk.render.OpengGL.EglBase

class WesterosDaenerysSession(
    context: Context,
    westerosConfig: WesterosConfig,
    videoView: VideoView?,
    eglContext: EglBase.Context?
) : BaseWesterosController(context, westerosConfig, videoView, eglContext) {

    private var processor: Releasable? = null

    init {
        initProcessor()
    }

    private fun initProcessor() {
        processor = DaenerysProcessor(daenerysHandle)
        // For DaenerysProcessor, close() is the call that creates and registers the processor
        // group.
        processor!!.close()
    }

    override fun release() {
        super.release()
        // The base controller is released before the processor chain.
        if (processor != null) processor!!.release()
    }
}
