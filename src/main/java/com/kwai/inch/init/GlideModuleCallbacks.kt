/*
 * Hook for DefaultAppGlideModule that returns false from isEnabled and leaves both the options and
 * the component registration callbacks empty, so it adds no Glide settings of its own.
 */
package com.kwai.inch.init

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.kwai.modules.imageloader.impl.strategy.glide.modules.DefaultAppGlideModule

class GlideModuleCallbacks : DefaultAppGlideModule.GlideModuleHook {
    override fun isEnabled(): Boolean {
        return false
    }

    override fun applyGlideOptions(context: Context, glideBuilder: GlideBuilder) {

    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {

    }
}
