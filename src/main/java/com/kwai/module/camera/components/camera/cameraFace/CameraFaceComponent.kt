/*
 * Lets the component system read and switch the camera facing through a CameraFeature found in
 * attach. State updates come from two paths. switchCameraFace posts code 1 when the facing reading
 * differs across its own call. The registered listener posts code 2 with the new facing when the
 * feature reports a finished switch. attach must run before the other calls, and release removes
 * the listener.
 */
package com.kwai.module.camera.components.camera.cameraFace

import androidx.lifecycle.LifecycleOwner
import com.kwai.camera.service.feature.camera.CameraFeature
import com.kwai.module.camera.components.ComponentManager
import com.kwai.module.camera.components.ComponentState
import com.kwai.module.camera.components.LiveComponent

open class CameraFaceComponent : LiveComponent() {

    companion object {
        val TAG = "CameraFaceComponent"


        init {
            // Registration runs when the companion is first initialized, so the factory is in
            // REGISTRY only once this class has been loaded.
            ComponentManager.REGISTRY.register(TAG) { CameraFaceComponent() }
        }
    }

    /**
     * LiveComponent
     */

    private var cameraFeature: CameraFeature? = null

    override fun getName(): String {
        return TAG
    }

    override fun attach(componentManager: ComponentManager) {
        // If the lookup returns null or another type, cameraFeature stays null and the !! below
        // throws.
        val feature = componentManager.featureHandler.findFeature<CameraFeature>("CameraFeature")

        this.cameraFeature = feature as? CameraFeature?

        cameraFeature!!.addFaceChangeListener(mCameraFaceChangeListener)
    }

    override fun onOwnerAttached(owner: LifecycleOwner) {
        super.onOwnerAttached(owner)
    }


    /**
     * 所有Action 必须在这里 实现
     */
    fun isFrontCamera(): Boolean {
        return cameraFeature!!.isUsingFrontCamera()
    }


    open fun switchCameraFace(){
        cameraFeature?.let { feature->
            val isFrontBefore = feature.isUsingFrontCamera()
            feature.switchCamera()
            val isFrontAfter = feature.isUsingFrontCamera()
            // Compares readings taken right before and after switchCamera: true then false posts
            // code 1, and an unchanged reading posts nothing.
            if (isFrontBefore!=isFrontAfter){
                setState {
                    ComponentState(this, 1L)
                }
            }
        }
    }


    /**
     *  CameraFeature.CameraFaceChangeListener
     */
    private val mCameraFaceChangeListener = object : CameraFeature.CameraFaceChangeListener {
        override fun onSwitchFinished(frontCamera: Boolean) {
            com.kwai.camera.service.log.Log.i(
                "Component",
                "frontCamera=$frontCamera"
            )
            setState {
                ComponentState(this@CameraFaceComponent, 2L, frontCamera)
            }
        }
    }


    override fun release() {
        cameraFeature?.removeFaceChangeListener(mCameraFaceChangeListener)
        cameraFeature = null
    }
}
