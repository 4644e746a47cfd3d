/*
 * Finds the current process name, using the platform call on API 28 and up or matching this pid
 * among the running processes below that. isInMainProcess uses the name to tell the main process
 * from the others.
 */
package com.kwai.middleware.azeroth.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/** The process the app runs in and the API level it targets. */
public final class SystemUtils {
    private SystemUtils() {
    }

    public static Application getApplication(Context context) {
        // Throws ClassCastException if the application context is not an Application.
        return (Application) context.getApplicationContext();
    }

    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // Falling back to the package name makes an unmatched process count as the main one.
        return context.getPackageName();
    }

    /** The main process is the one named after the package. */
    public static boolean isInMainProcess(Context context) {
        String name = getProcessName(context);
        // A null name is also counted as the main process.
        return name == null || name.equals(context.getPackageName());
    }

    public static boolean targetApiAbove(Context context, int apiLevel) {
        // The check includes equality, so target 30 with apiLevel 30 gives true.
        return context.getApplicationInfo().targetSdkVersion >= apiLevel;
    }
}
