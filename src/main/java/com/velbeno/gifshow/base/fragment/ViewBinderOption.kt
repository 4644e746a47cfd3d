package com.velbeno.gifshow.base.fragment

import android.os.Bundle

/** Which view binders an album page builds: the host's registry, if it gave one. */
class ViewBinderOption {
    var registry: ViewBinderRegistry? = null
        private set

    fun setExtension(registry: ViewBinderRegistry?) {
        this.registry = registry
    }

    companion object {
        /** The registry is not kept in a bundle: a page rebuilt from one uses the default binders. */
        @JvmStatic
        fun fromBundle(@Suppress("UNUSED_PARAMETER") bundle: Bundle) = ViewBinderOption()
    }
}
