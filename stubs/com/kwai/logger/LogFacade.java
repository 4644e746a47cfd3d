// Stand-in for the client-log SDK's static log facade (com.kwai.logger; proprietary, no registry,
// called under obfuscated names in the code): writes each line to Logcat and, once init() has
// named a folder, appends the levels the mask keeps to <folder>/<name>.log (never encrypted
// here). Uploading logs needs the vendor's log service, which is not here: an upload reports
// failure.
package com.kwai.logger;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class LogFacade {
    public static final int UPLOAD_UNAVAILABLE = -1;

    private static volatile LogConfig config;

    private LogFacade() {
    }

    public static void init(Context context, LogConfig logConfig) {
        config = logConfig;
    }

    // Level bits of the mask: 1 trace, 2 debug, 4 info, 8 warn, 16 error.
    private static synchronized void toFile(int level, String tag, String msg) {
        LogConfig c = config;
        if (c == null || c.folder == null || (c.levelMask & level) == 0) {
            return;
        }
        try (FileWriter out = new FileWriter(new File(c.folder, c.name + ".log"), true)) {
            out.write(System.currentTimeMillis() + " " + level + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.w("LogFacade", "cannot write the log file", e);
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
        toFile(4, tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
        toFile(8, tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
        toFile(16, tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
        toFile(2, tag, msg);
    }

    public static void trace(String tag, String msg) {
        Log.v(tag, msg);
        toFile(1, tag, msg);
    }

    public static void upload(String taskId, UploadListener listener) {
        if (listener != null) {
            listener.onFailure(UPLOAD_UNAVAILABLE, "no log upload service");
        }
    }
}
