package com.kwai.camera.service.log;

/** The camera service's log, written to logcat. */
public final class Log {
    private Log() { }

    public static void i(String tag, String msg) { android.util.Log.i(tag, msg); }
}
