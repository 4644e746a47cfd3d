/*
 * Groups the camera face, capture and camera components under one registered group name. The
 * manager builds it by name through the factory registered in the companion's init block. It adds
 * its three child names to the group's name collection after the base group's own entries. attach
 * and observeState defer to the base group.
 */
package com.kwai.module.camera.components.camera

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.kwai.camera.service.feature.camera.CameraFeature
import com.kwai.module.camera.components.ComponentGroup
import com.kwai.module.camera.components.ComponentManager
import com.kwai.module.camera.components.ComponentState
import com.kwai.module.camera.components.camera.cameraFace.CameraFaceComponent
import com.kwai.module.camera.components.camera.capture.CaptureComponent

open class CameraComposeComponent : ComponentGroup() {


    override fun getName(): String =
        componentName

    companion object {
        private val componentName = "CameraGroupComponent"
        fun getTag() = componentName

        init {
            ComponentManager.register(componentName) {
                CameraComposeComponent()
            }
        }
    }

    override fun attach(componentManager: ComponentManager) {
        super.attach(componentManager)
        val baseFeature = componentManager.getFeatureHandler()
            .getFeature("CameraFeature")
        val cameraFeature = baseFeature as? CameraFeature
    }


    override fun observeState(owner: LifecycleOwner, observer: Observer<ComponentState>) {
        super.observeState(owner, observer)

    }

    /**
     * Calls super first so the base group's names stay ahead of the three camera children in the
     * list.
     */
    override fun collectComponentNames(cmpNames: MutableList<String>) {
        super.collectComponentNames(cmpNames)
        cmpNames.add(CameraFaceComponent.TAG)
        cmpNames.add(CaptureComponent.TAG)
        cmpNames.add(CameraComponent.getTag())
    }
}
