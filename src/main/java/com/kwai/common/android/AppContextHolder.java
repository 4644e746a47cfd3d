package com.kwai.common.android;

import android.content.Context;

import app.globals.AppGlobals;

/** The application context, as set when the application starts. */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getAppContext() {
        return AppGlobals.getAppContext();
    }

    public static Context getContext() {
        return AppGlobals.getContext();
    }
}
