package com.velbeno.utility

import android.content.pm.ApplicationInfo
import android.os.Build

object SystemUtil {
    /** True when the app (set up through UtilityInitializer) is a debuggable build. */
    @JvmStatic
    fun isDebug(): Boolean {
        val info = UtilityInitializer.application?.applicationInfo ?: return false
        return info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    /** True from Android 10, where the system's media thumbnails can be asked for by id. */
    @JvmStatic
    fun isSupportedVersion() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
