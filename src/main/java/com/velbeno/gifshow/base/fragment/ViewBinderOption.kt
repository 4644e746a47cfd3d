package com.velbeno.gifshow.base.fragment

/** Which view binders an album page builds: the host's registry, if it gave one. */
class ViewBinderOption {
    var registry: ViewBinderRegistry? = null
        private set

    fun setExtension(registry: ViewBinderRegistry?) {
        this.registry = registry
    }

}
