/*
 * Finds and caches the current process's name. From API 28 it comes from
 * Application.getProcessName; otherwise it is found by matching this pid in the running processes,
 * with the package name as the last fallback. getProcessName keeps the first answer in a volatile
 * field and returns it from then on.
 */
package com.kwai.common.android;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

import app.globals.AppGlobals;

/** The name of this process (the package name in the main process). */
public final class ProcessUtils {
    private static volatile String processName;

    private ProcessUtils() {
    }

    public static String getProcessName() {
        // Not synchronized: two threads may both query before either stores a name. The field is
        // volatile, so other threads see a stored name.
        if (processName == null) {
            processName = queryProcessName(AppGlobals.getAppContext());
        }
        return processName;
    }

    private static String queryProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Application.getProcessName() != null) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // No process list or no matching pid: the package name is used, which is the main
        // process's default name.
        return context.getPackageName();
    }
}
