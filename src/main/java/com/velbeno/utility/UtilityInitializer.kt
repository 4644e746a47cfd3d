package com.velbeno.utility

import android.app.Application

/** Sets the utility library up with the application, for helpers that need a context. */
object UtilityInitializer {
    @JvmStatic
    var application: Application? = null
        private set

    @JvmStatic
    fun init(app: Application) {
        application = app
    }
}
