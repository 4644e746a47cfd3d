/*
 * The checks return their argument so they can wrap an assignment, and throw NullPointerException
 * or IllegalArgumentException on bad input. The thread helpers share one Handler on the main
 * looper.
 */
package com.kwai.middleware.azeroth.utils;

import android.os.Handler;
import android.os.Looper;

/** Argument checks for event builders, and posting to the main thread. */
public final class Utils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Utils() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static String checkNotNullOrEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("value must not be null or empty");
        }
        return value;
    }

    public static byte[] checkNotNullOrEmpty(byte[] value) {
        if (value == null || value.length == 0) {
            throw new IllegalArgumentException("value must not be null or empty");
        }
        return value;
    }

    public static void checkAllNotNullOrEmpty(String... values) {
        for (String value : values) {
            // Stops at the first null or empty value; an empty argument list passes.
            checkNotNullOrEmpty(value);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the task runs at once, before this method returns; from any other
        // thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runOnUiThreadDelay(Runnable runnable, long delayMillis) {
        // The task is always queued, even when called on the main thread, so it never runs before
        // this method returns.
        MAIN.postDelayed(runnable, delayMillis);
    }
}
