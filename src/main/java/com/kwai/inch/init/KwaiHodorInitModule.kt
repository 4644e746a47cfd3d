/*
 * Initializes the downloader singleton with the application when this module is created.
 */
package com.kwai.inch.init

import com.kwai.module.downloader.Downloader
import com.drarotro.inch.init.InitModule

class KwaiHodorInitModule : InitModule() {
    override fun onCreate() {
        super.onCreate()
        Downloader.instance.init(application)
    }
}
