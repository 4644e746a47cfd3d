/*
 * Registers a ComponentGroup named ResolutionComponent whose attach first runs the group's own
 * attach and then, when featureHandler is non-null, looks up CameraFeature through it.
 */
package com.kwai.module.camera.components.camera.resolution

import androidx.lifecycle.LifecycleOwner
import com.kwai.camera.service.feature.camera.CameraFeature
import com.kwai.module.camera.components.ComponentGroup
import com.kwai.module.camera.components.ComponentManager

open class ResolutionComponent : ComponentGroup() {

    companion object {

        init {
            ComponentManager.REGISTRY.register("ResolutionComponent") { ResolutionComponent() }
        }
    }

    /**
     * LiveComponent
     */

    override fun attach(componentManager: ComponentManager) {
        // super.attach comes first, so the group's attach steps finish before featureHandler is
        // read here.
        super.attach(componentManager)
        featureHandler?.let {handler->
            val cameraFeature = handler.findFeature("CameraFeature") as CameraFeature?

        }
    }

    override fun onOwnerAttached(owner: LifecycleOwner) {
        super.onOwnerAttached(owner)
    }

    override fun getName(): String {
        return "ResolutionComponent"
    }
}
