package com.kwai.common.android.view.notice;

import androidx.annotation.StringRes;

import com.kwai.common.android.view.toast.ToastUtils;
import com.kwai.common.util.DebugConfig;

import app.globals.AppGlobals;
import log.core.Logger2;

/** Reports a failure: logged always; shown to the user for a message resource, or in debug builds. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String message) {
        Logger2.error("ErrorReporter", message);
        if (DebugConfig.isDebug) {
            ToastUtils.show(message);
        }
    }

    public static void report(@StringRes int resId) {
        Logger2.error("ErrorReporter", AppGlobals.getAppContext().getString(resId));
        ToastUtils.show(resId);
    }
}
