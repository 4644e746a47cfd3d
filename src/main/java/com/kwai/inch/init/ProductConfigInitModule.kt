/*
 * Sets both the AppGlobals channel and model to "inch" at startup, then logs the values read back
 * under the kpn and productName labels.
 */
package com.kwai.inch.init

import android.util.Log
import app.globals.AppGlobals
import com.drarotro.inch.init.InitModule

class ProductConfigInitModule : InitModule() {
    override fun onCreate() {
        AppGlobals.setChannel("inch")
        AppGlobals.setModel("inch")
        Log.w("PRODUCT_CONFIG_INIT", "init onCreate kpn:${AppGlobals.getChannel()} productName:${AppGlobals.getModel()}")
    }
}
