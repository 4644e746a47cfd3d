package com.kwai.inch.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object DeviceUtils {
    private const val GLES_3_0 = 0x30000

    /** Whether the device runs the live filter pipeline: it needs OpenGL ES 3.0. */
    @JvmStatic
    fun isSupported(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        return manager.deviceConfigurationInfo.reqGlEsVersion >= GLES_3_0
    }

    /** Opens this app's page in the system settings, where its permissions are granted. */
    @JvmStatic
    fun openSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }
}
