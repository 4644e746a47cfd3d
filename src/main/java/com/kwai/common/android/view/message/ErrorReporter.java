package com.kwai.common.android.view.message;

import com.kwai.common.android.view.toast.ToastUtils;

import log.core.Logger2;

/** Shows a message to the user; report() also logs it. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String message) {
        Logger2.error("ErrorReporter", message);
        ToastUtils.show(message);
    }

    public static void show(String message) {
        ToastUtils.show(message);
    }
}
