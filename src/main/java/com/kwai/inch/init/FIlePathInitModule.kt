/*
 * Sets up the app's base file path by calling FilePathConfig.initBasePath during the synchronous
 * init pass.
 */
package com.kwai.inch.init

import com.kwai.inch.config.FilePathConfig
import com.drarotro.inch.init.InitModule

class FIlePathInitModule : InitModule() {

    override fun onCreate() {
        super.onCreate()
        FilePathConfig.initBasePath()
    }
}
