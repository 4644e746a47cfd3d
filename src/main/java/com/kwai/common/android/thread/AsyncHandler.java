/*
 * Keeps one main-looper Handler behind a singleton. post and postDelayed return the Handler's
 * result, which is false when the looper is quitting, and cancel removes every pending post of
 * that runnable.
 */
package com.kwai.common.android.thread;

import android.os.Handler;
import android.os.Looper;

/** One handler on the main thread for posting work from anywhere, now or later. */
public final class AsyncHandler {
    private static final AsyncHandler INSTANCE = new AsyncHandler();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AsyncHandler getInstance() {
        return INSTANCE;
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean post(Runnable r) {
        return handler.post(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    public void cancel(Runnable r) {
        handler.removeCallbacks(r);
    }
}
