/*
 * Applies face-magic effect resources through an EffectFeature found in attach and turns each
 * callback into a component state. Loaded resources post code 1 with success true, and missing
 * ones post code 2 with success false. The constructor is private, so instances are made only
 * inside the class, as the REGISTRY factory in the companion does.
 */
package com.kwai.module.camera.components.facemagic

import com.kwai.camera.service.feature.facemagic.EffectFeature
import com.kwai.camera.service.feature.facemagic.FaceMagicEffectResource
import com.kwai.module.camera.components.ComponentManager
import com.kwai.module.camera.components.ComponentState
import com.kwai.module.camera.components.LiveComponent
import com.kwai.video.westeros.models.EffectDescription

open class FaceMagicEffectComponent private constructor() : LiveComponent() {

    private var effectFeature: EffectFeature? = null

    companion object {
        val TAG = "FaceMagicEffectComponent"

        init {
            ComponentManager.REGISTRY.register(TAG) { FaceMagicEffectComponent() }
        }
    }

    override fun getName(): String {
        return TAG
    }

    override fun attach(componentManager: ComponentManager) {
        // The safe cast leaves effectFeature null when the feature is missing or has another type,
        // and applyEffect then does nothing and posts no state.
        effectFeature = componentManager.featureHandler.findFeature("EffectFeature") as? EffectFeature
    }

    fun applyEffect(resource: FaceMagicEffectResource){
        // release also sets the feature to null, so calls made after it are skipped without an
        // error.
        effectFeature?.apply {
            applyResource(resource,object :EffectFeature.EffectCallback{
                override fun onEffectUpdated(resource: FaceMagicEffectResource, description: EffectDescription){
                    setState {
                        // State 1 means the effect loaded and state 2 means it is missing; no
                        // state carries the description.
                        ComponentState(this@FaceMagicEffectComponent, 1L, EffectApplyResult(resource,true))
                    }
                }

                override fun onEffectMissing(resource: FaceMagicEffectResource){
                    setState {
                        ComponentState(this@FaceMagicEffectComponent, 2L, EffectApplyResult(resource,false))
                    }
                }

            })
        }
    }

    override fun release() {
        effectFeature = null
    }
}
