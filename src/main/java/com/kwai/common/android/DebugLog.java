/*
 * Writes debug-level log lines and queues work on the main thread through one shared handler.
 * post, postDelayed and removeCallbacks all act on that handler's queue.
 */
package com.kwai.common.android;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Debug log lines, and work posted to the main thread. */
public final class DebugLog {
    /**
     * Bound to the main looper, so posted runnables run on the main thread whichever thread posts
     * them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DebugLog() {
    }

    public static void log(String message) {
        Log.d("DebugLog", message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        // Already on the main thread: the work runs at once instead of waiting in the queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
