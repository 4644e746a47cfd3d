/*
 * Copies the module's isDebug() flag into ErrorReporter during startup.
 */
package com.kwai.inch.init

import com.kwai.common.android.view.toast.ErrorReporter
import com.drarotro.inch.init.InitModule

class ToastInitModule : InitModule() {

    override fun onCreate() {
        ErrorReporter.setDebug(isDebug())
    }

}
