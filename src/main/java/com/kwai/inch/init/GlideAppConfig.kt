/*
 * Configures Glide for DefaultAppGlideModule: manifest module parsing is off, and no components or
 * builder options are added.
 */
package com.kwai.inch.init

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.kwai.modules.imageloader.impl.strategy.glide.modules.DefaultAppGlideModule

internal class GlideAppConfig : DefaultAppGlideModule.GlideConfig {
    /**
     * Returning false keeps Glide from loading modules declared in the manifest.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {

    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {

    }
}
