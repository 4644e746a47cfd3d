// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.log;

import com.kwai.camerasdk.Daenerys;

/** The SDK's log: to logcat when the console is enabled, and to the observer set with the log params. */
public final class Log {
    private static volatile Daenerys.LogParam param;

    public static void setLogParam(Daenerys.LogParam logParam) { param = logParam; }

    private static void log(int priority, String tag, String msg) {
        Daenerys.LogParam p = param;
        if (p == null || p.isConsoleEnable) android.util.Log.println(priority, tag, String.valueOf(msg));
        if (p != null && p.logCb != null) p.logCb.onLog(tag + ": " + msg);
    }

    public static void d(String tag, String msg) { log(android.util.Log.DEBUG, tag, msg); }
    public static void i(String tag, String msg) { log(android.util.Log.INFO, tag, msg); }
    public static void w(String tag, String msg) { log(android.util.Log.WARN, tag, msg); }
    public static void e(String tag, String msg) { log(android.util.Log.ERROR, tag, msg); }
}
