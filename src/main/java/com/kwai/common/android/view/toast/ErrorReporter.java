/*
 * Shows toasts for string resources or text; the report methods also write the message to the app
 * log under the tag "ErrorReporter" before toasting. showError and showToast go through report, so
 * they log too, while show, showInfo, showSuccess and showText only toast.
 */
package com.kwai.common.android.view.toast;

import androidx.annotation.StringRes;

import app.globals.AppGlobals;
import log.core.Logger2;

/** Tells the user about a failure or a result with a toast; reports are also logged. */
public final class ErrorReporter {
    private static boolean debug;

    private ErrorReporter() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void report(@StringRes int resId) {
        // The resource is resolved through the app context for the log; an unknown id makes
        // getString throw before anything is shown.
        Logger2.error("ErrorReporter", AppGlobals.getAppContext().getString(resId));
        ToastUtils.show(resId);
    }

    public static void show(@StringRes int resId) {
        ToastUtils.show(resId);
    }

    public static void showError(@StringRes int resId) {
        report(resId);
    }

    public static void showToast(@StringRes int resId) { report(resId); }

    public static void showInfo(@StringRes int resId) {
        ToastUtils.show(resId);
    }

    public static void showSuccess(@StringRes int resId) {
        ToastUtils.show(resId);
    }

    public static void showText(CharSequence text) {
        ToastUtils.show(text);
    }

    public static void report(CharSequence text) {
        // String.valueOf turns null text into "null" for the log; ToastUtils then shows nothing
        // for it.
        Logger2.error("ErrorReporter", String.valueOf(text));
        ToastUtils.show(text);
    }
}
