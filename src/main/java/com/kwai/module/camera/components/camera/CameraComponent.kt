/*
 * Exposes camera controls (zoom, flash, exposure compensation, focus and metering) on top of a
 * CameraFeature fetched from the component manager. Most setters forward to the feature and then
 * publish the new value as component state under a key number unique within this class. Getters
 * fall back to fixed defaults when no feature is held. Call attach before use and release
 * afterwards, because release removes the listener that attach added.
 */
package com.kwai.module.camera.components.camera

import android.graphics.Rect
import com.kwai.camera.service.feature.camera.CameraFeature
import com.kwai.camerasdk.models.DisplayLayout
import com.kwai.camerasdk.videoCapture.cameras.AFAEController
import com.kwai.camerasdk.videoCapture.cameras.FlashController
import com.kwai.module.camera.components.ComponentManager
import com.kwai.module.camera.components.ComponentState
import com.kwai.module.camera.components.LiveComponent
import kotlin.math.max
import kotlin.math.min

open class CameraComponent : LiveComponent() {


    private var cameraFeature: CameraFeature? = null

    override fun getName(): String =
        componentName

    companion object {
        private val componentName = "CameraComponent"

        fun getTag() = componentName

        init {
            ComponentManager.register(componentName) {
                CameraComponent()
            }
        }
    }

    /**
     * Turns preview open and close notifications from the feature into component state, so
     * observers of this component see the camera's open state.
     */
    private val mCameraFaceChangeListener = object : CameraFeature.CameraFaceChangeListener {
        override fun onPreviewStateChanged(open: Boolean) {
            setState {
                ComponentState(this@CameraComponent, 1L, open)
            }
        }
    }

    override fun attach(componentManager: ComponentManager) {
        val baseFeature = componentManager.getFeatureHandler()
            .getFeature("CameraFeature") as? CameraFeature
        cameraFeature = baseFeature
        // Requires the handler to supply a CameraFeature; a missing or differently typed feature
        // makes the cast null and the non-null assertion throw.
        baseFeature!!.addFaceChangeListener(mCameraFaceChangeListener)
    }

    override fun release() {
        cameraFeature?.removeFaceChangeListener(mCameraFaceChangeListener)
        cameraFeature = null
    }

    /**
     * Before attach or after release this returns auto flash, and the zoom getters below return
     * 1f.
     */
    open fun getFlashMode(): FlashController.FlashMode {
        return cameraFeature?.getFlashMode() ?: FlashController.FlashMode.FLASH_MODE_AUTO
    }

    val isOpened: Boolean
        get() = cameraFeature?.isOpened() ?: false

    fun getZoom() = cameraFeature?.getZoom() ?: 1f

    fun getMaxZoom() = cameraFeature?.getMaxZoom() ?: 1f

    fun getMinZoom() = cameraFeature?.getMinZoom() ?: 1f

    open fun isZoomSupported() = cameraFeature?.isZoomSupported() ?: false

    open fun setAECompensation(aeCompensation: Float) {
        // Clamp the exposure value to [-1, 1]
        val exposureValue = min(1f, max(-1f, aeCompensation))
        cameraFeature?.setAeCompensation(exposureValue)
        // Publishes the clamped value rather than the caller's input, even when no feature is
        // attached.
        setState {
            ComponentState(this@CameraComponent, 2L, exposureValue)
        }
    }

    open fun setAFAEMode(mode: AFAEController.AFAEMode) {
        cameraFeature?.setAfAeMode(mode)
        setState {
            ComponentState(this@CameraComponent, 3L, mode)
        }
    }

    open fun setAutoFocusMeteringRegions(
        region: Array<Rect>, weights: IntArray, previewWidth: Int, previewHeight: Int,
        displayLayout: DisplayLayout
    ) {
        cameraFeature?.setAfAeMeteringRegions(
            region,
            weights,
            previewWidth,
            previewHeight,
            displayLayout
        )
        setState {
            ComponentState(this@CameraComponent, 4L, region)
        }

    }

    open fun setFlashMode (flashMode : FlashController.FlashMode){
        cameraFeature?.setFlashMode(flashMode)
    }

    fun setZoom(scale: Float) {
        cameraFeature?.setZoom(scale)
        setState {
            ComponentState(this@CameraComponent, 5L, scale)
        }
    }

}
