package com.kwai.module.camera.ui.camera

import android.app.Activity
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.kwai.camera.service.feature.camera.CameraFeature
import com.kwai.camerasdk.videoCapture.cameras.FlashController
import com.kwai.module.camera.components.ComponentManager

/**
 * The flash button's side of the camera: selected means the shot is taken with flash. During a
 * shot the flash lights as a torch; a camera without a flash (the front one) lights the screen
 * instead, at full brightness, and both go back when the shot is done or the owner goes.
 */
class FlashViewComponent(
    owner: LifecycleOwner,
    private val componentManager: ComponentManager,
    private val activity: Activity
) : LifecycleObserver {

    private var selected = false
    private var screenLit = false
    private var savedBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE

    init {
        owner.lifecycle.addObserver(this)
    }

    private fun camera(): CameraFeature? =
        componentManager.featureHandler.findFeature(CameraFeature.FEATURE_NAME)

    fun setSelected(selected: Boolean) {
        this.selected = selected
        val camera = camera() ?: return
        if (camera.hasFlash()) {
            camera.setFlashMode(if (selected) FlashController.FlashMode.FLASH_MODE_ON else FlashController.FlashMode.FLASH_MODE_OFF)
        }
    }

    fun turnOnFlash() {
        val camera = camera() ?: return
        if (camera.hasFlash()) {
            camera.setFlashMode(FlashController.FlashMode.FLASH_MODE_TORCH)
        } else if (!screenLit) {
            val params = activity.window.attributes
            savedBrightness = params.screenBrightness
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            activity.window.attributes = params
            screenLit = true
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun turnOffFlash() {
        if (screenLit) {
            val params = activity.window.attributes
            params.screenBrightness = savedBrightness
            activity.window.attributes = params
            screenLit = false
        }
        setSelected(selected)
    }
}
