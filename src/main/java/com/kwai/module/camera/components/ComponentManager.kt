package com.kwai.module.camera.components

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.kwai.camera.service.feature.base.FeatureManager

/**
 * Makes the camera components by name, from the factories the component classes register when
 * they load, hooks each to the camera features once and releases them all when the owner goes.
 */
class ComponentManager(
    private val owner: LifecycleOwner,
    @get:JvmName("featureManager") val featureHandler: FeatureManager
) : LifecycleObserver {

    fun getFeatureHandler(): FeatureManager = featureHandler

    private val components = LinkedHashMap<String, LiveComponent>()

    init {
        owner.lifecycle.addObserver(this)
    }

    /** The one made under this name, or a new one from the registered factory, attached. */
    fun getOrCreateComponent(name: String): LiveComponent {
        components[name]?.let { return it }
        val factory = REGISTRY.find(name)
            ?: throw IllegalArgumentException("no camera component registered as $name")
        val component = factory()
        component.featureHandler = featureHandler
        components[name] = component
        component.attach(this)
        component.onOwnerAttached(owner)
        return component
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        owner.lifecycle.removeObserver(this)
        val made = components.values.toList()
        components.clear()
        made.forEach { it.release() }
    }

    companion object {
        @JvmField
        val REGISTRY = ComponentRegistry()

        @JvmStatic
        fun register(name: String, factory: () -> LiveComponent) = REGISTRY.register(name, factory)
    }
}

/** Component factories by name; a later registration under the same name replaces the first. */
class ComponentRegistry {
    private val factories = HashMap<String, () -> LiveComponent>()

    @Synchronized
    fun register(name: String, factory: () -> LiveComponent) {
        factories[name] = factory
    }

    @Synchronized
    fun find(name: String): (() -> LiveComponent)? = factories[name]
}
