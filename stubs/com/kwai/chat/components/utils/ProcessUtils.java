/* Stand-in for the long-link IM SDK's process helper (com.kwai.chat.components.utils). */
package com.kwai.chat.components.utils;

import android.app.ActivityManager;
import android.content.Context;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    /** The name of the process with this pid, or "" if the system does not list it. */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return "";
    }
}
