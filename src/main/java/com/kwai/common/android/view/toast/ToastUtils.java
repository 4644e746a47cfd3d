/*
 * Shows short toasts with the app context from any thread: a call on the main thread shows at
 * once, and a call from any other thread posts the toast to the main looper's queue.
 */
package com.kwai.common.android.view.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import app.globals.AppGlobals;

/** Short toasts from any thread, shown on the main thread. */
public final class ToastUtils {
    /**
     * Bound to the main looper when the class loads, so posts from worker threads run on the UI
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        // Null or empty text shows nothing.
        if (text == null || text.length() == 0) {
            return;
        }
        Runnable show = () -> Toast.makeText(AppGlobals.getAppContext(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    public static void show(@StringRes int resId) {
        // The string is looked up on the calling thread, then shown like plain text.
        show(AppGlobals.getAppContext().getString(resId));
    }

    public static void showRes(@StringRes int resId) {
        show(resId);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(@StringRes int resId) {
        show(resId);
    }
}
