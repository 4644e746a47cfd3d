/*
 * Passes photo capture requests to a CaptureFeature looked up under "capture" in attach. takePhoto
 * forwards its arguments unchanged, and results arrive only through the given listener.
 */
package com.kwai.module.camera.components.camera.capture

import com.kwai.camera.model.nano.Size
import com.kwai.camera.service.feature.capture.CaptureFeature
import com.kwai.module.camera.components.ComponentManager
import com.kwai.module.camera.components.LiveComponent

open class CaptureComponent : LiveComponent() {

    companion object {
        val TAG = "CaptureComponent"


        init {
            ComponentManager.REGISTRY.register(TAG) { CaptureComponent() }
        }
    }

    /**
     * LiveComponent
     */

    private var captureFeature: CaptureFeature? = null

    override fun getName(): String {
        return TAG
    }

    override fun attach(componentManager: ComponentManager) {
        // A missing feature leaves captureFeature null, and release also sets it to null, so
        // takePhoto throws NullPointerException outside the window from attach to release.
        captureFeature = componentManager.featureHandler.findFeature("capture") as CaptureFeature?
    }


    fun takePhoto(
        size: Size,
        callDrawEffectMap: Boolean,
        callRealtimeFilterDrawEffectMap: Boolean,
        captureImageCallback: CaptureFeature.CaptureListener
    ){
        captureFeature!!.capture(size,callDrawEffectMap,callRealtimeFilterDrawEffectMap,captureImageCallback)
    }

    override fun release() {
        captureFeature = null
    }
}
