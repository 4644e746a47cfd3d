/*
 * Base startup module that exposes the framework's application and debug flag to subclasses.
 */
package com.drarotro.inch.init

import android.app.Application
import com.sankuai.erp.component.appinit.api.SimpleAppInit

abstract class InitModule : SimpleAppInit() {

    protected val application: Application get() = mApplication

    protected fun isDebug() = mIsDebug
}
