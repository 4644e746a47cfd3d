package com.kwai.module.camera.components

/**
 * A component made of others: on attach it makes (through the manager) the components whose
 * names collectComponentNames gives; more may be added. Its observers see its children's states.
 */
abstract class ComponentGroup : LiveComponent() {

    private val children = LinkedHashMap<String, LiveComponent>()

    override fun attach(componentManager: ComponentManager) {
        featureHandler = componentManager.featureHandler
        val names = ArrayList<String>()
        collectComponentNames(names)
        names.forEach { addComponent(componentManager.getOrCreateComponent(it)) }
    }

    /** Names of the components this group is made of. */
    open fun collectComponentNames(cmpNames: MutableList<String>) {
    }

    fun addComponent(component: LiveComponent) {
        component.group = this
        children[component.getName()] = component
    }

    fun getComponent(name: String): LiveComponent? = children[name]

    override fun release() {
        children.values.forEach { it.group = null }
        children.clear()
    }
}
