// Stand-in for the client-log SDK's static log facade (com.kwai.logger; proprietary, no registry,
// called under obfuscated names in the code): writes each line to Logcat; uploading logs needs
// the vendor's log service, which is not here, so an upload reports failure.
package com.kwai.logger;

import android.util.Log;

public final class LogFacade {
    public static final int UPLOAD_UNAVAILABLE = -1;

    private LogFacade() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void trace(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void upload(String taskId, UploadListener listener) {
        if (listener != null) {
            listener.onFailure(UPLOAD_UNAVAILABLE, "no log upload service");
        }
    }
}
