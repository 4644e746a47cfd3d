/*
 * Hands the Glide hooks to DefaultAppGlideModule at startup: GlideModuleCallbacks as its listener
 * and GlideMemoryCacheConfig as an extra configurer.
 */
package com.kwai.inch.init

import com.kwai.modules.imageloader.impl.strategy.glide.modules.DefaultAppGlideModule
import com.drarotro.inch.init.InitModule

class ImageLoaderInitModule : InitModule() {

    override fun onCreate() {
        DefaultAppGlideModule.setListener(GlideModuleCallbacks())
        DefaultAppGlideModule.addModule(GlideMemoryCacheConfig())
    }

}
