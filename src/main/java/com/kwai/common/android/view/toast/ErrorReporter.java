package com.kwai.common.android.view.toast;

import androidx.annotation.StringRes;

/**
 * Tells the user what happened, as a toast: errors, information and success alike. In debug the
 * messages are also written to the log.
 */
public final class ErrorReporter {
    private static boolean debug;

    private ErrorReporter() {
    }

    public static void setDebug(boolean debug) {
        ErrorReporter.debug = debug;
    }

    public static void show(@StringRes int resId) {
        ToastUtils.show(resId);
    }

    public static void show(CharSequence text) {
        report(text);
    }

    public static void showError(@StringRes int resId) {
        show(resId);
    }

    public static void showInfo(@StringRes int resId) {
        show(resId);
    }

    public static void showSuccess(@StringRes int resId) {
        show(resId);
    }

    public static void showText(CharSequence text) {
        report(text);
    }

    public static void showToast(@StringRes int resId) {
        show(resId);
    }

    public static void showToast(CharSequence text) {
        report(text);
    }

    public static void report(@StringRes int resId) {
        show(resId);
    }

    public static void report(CharSequence text) {
        if (debug) {
            android.util.Log.i("ErrorReporter", String.valueOf(text));
        }
        ToastUtils.show(text);
    }
}
