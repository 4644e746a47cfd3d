package core.kit.lib.common.app

import android.app.Application

/**
 * Keeps the application the album library was started with, for code that has no context at hand.
 */
object AppInitializer {
    @JvmStatic
    var application: Application? = null
        private set

    @JvmStatic
    fun init(app: Application) {
        application = app
    }
}
