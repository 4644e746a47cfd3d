package app.globals

import android.content.Context

/**
 * Must be assigned before its first read; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
lateinit var globalContext: Context
var name: String = ""
var channel: String = ""
var model: String = ""

var isInitialized: Boolean = false

/** The values above as the callers reach them: AppGlobals.getContext(), AppGlobals.context ... */
object AppGlobals {
    @get:JvmName("context") val context: Context get() = getContext()
    @JvmStatic fun getContext(): Context {
        // Before the application base class has set it, the running Application stands in.
        if (!::globalContext.isInitialized) {
            globalContext = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
        }
        return globalContext
    }
    @JvmStatic fun getAppContext(): Context = getContext().applicationContext ?: getContext()
    @JvmStatic fun getApplication(): android.app.Application = getAppContext() as android.app.Application
    @JvmStatic fun getName(): String = name
    @JvmStatic fun getChannel(): String = channel
    @JvmStatic fun setChannel(value: String) { channel = value }
    @JvmStatic fun getModel(): String = model
    @JvmStatic fun setModel(value: String) { model = value }
    @JvmStatic fun isInitialized(): Boolean = isInitialized
}
