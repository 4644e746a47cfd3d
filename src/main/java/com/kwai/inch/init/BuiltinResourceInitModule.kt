/*
 * Copies bundled asset folders into app storage at startup. The filter materials and the filter
 * animation resources are copied through copyAssetsIfNewer on the synchronous pass. The base-white
 * model folder goes through copyAssetsForced in asyncOnCreate.
 */
package com.kwai.inch.init

import com.kwai.inch.config.FilePathConfig
import com.kwai.inch.utils.InchAssetHelper
import com.kwai.modules.log.AppLogger
import com.drarotro.inch.init.InitModule
import java.io.File

class BuiltinResourceInitModule : InitModule() {

    override fun onCreate() {
        super.onCreate()
        AppLogger.withTag("dev01").debug("BuiltinResourceInitModule onCreate " + Thread.currentThread().name)
        InchAssetHelper.copyAssetsIfNewer(application, "resources", FilePathConfig.getFilterMaterialPath(), "resources", false)
        InchAssetHelper.copyAssetsIfNewer(application, "filterAnimResources", FilePathConfig.getFilterAnimResourcePath(), "filterAnimResources", false)

    }

    override fun asyncOnCreate() {
        super.asyncOnCreate()

        // The source path is built with File.separator, giving
        // model_load/magic_mmu_model_basewhite on Android, and the name argument repeats the
        // folder's last segment.
        InchAssetHelper.copyAssetsForced(application, "model_load${File.separator}magic_mmu_model_basewhite",
            FilePathConfig.getModelLoadPath(), "magic_mmu_model_basewhite", false)

    }

    override fun needAsyncInit(): Boolean {
        return true
    }
}
