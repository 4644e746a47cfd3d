/*
 * Lets callers switch beauty processing on or off through a BeautyFeature fetched from the
 * component manager, and publishes each change as component state. attach must run before
 * setBeautyEnable has any effect; release drops the feature again.
 */
package com.kwai.module.camera.components.beauty

import com.kwai.camera.service.feature.beauty.BeautyFeature
import com.kwai.module.camera.components.ComponentManager
import com.kwai.module.camera.components.ComponentState
import com.kwai.module.camera.components.LiveComponent

open class BeautyComponent : LiveComponent() {


    private var beautyFeature: BeautyFeature? = null

    override fun getName(): String =
        componentName

    companion object {
        private val componentName = "BeautyComponent"
        fun getTag() = componentName

        init {
            // Registers a factory under the component name so the manager can build instances by
            // name once this class is initialized.
            ComponentManager.register(componentName) {
                BeautyComponent()
            }
        }
    }

    override fun attach(componentManager: ComponentManager) {
        val baseFeature = componentManager.getFeatureHandler()
            .getFeature("BeautyFeature")
        beautyFeature = baseFeature as? BeautyFeature
    }

    override fun release() {
        beautyFeature = null
    }

    fun setBeautyEnable(beautyEnable: Boolean) {
        // Without an attached feature the call does nothing and publishes no state.
        beautyFeature?.let {
            it.setBeautyControl(beautyEnable)
            setState {
                ComponentState(this@BeautyComponent, 1L, beautyEnable)
            }
        }
    }

}
