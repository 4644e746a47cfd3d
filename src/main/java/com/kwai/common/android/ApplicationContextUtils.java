/*
 * Hands out the Application object and its context, both read from AppGlobals, for callers that
 * have neither at hand.
 */
package com.kwai.common.android;

import android.app.Application;
import android.content.Context;

import app.globals.AppGlobals;

public final class ApplicationContextUtils {
    private ApplicationContextUtils() {
    }

    public static Application getApp() {
        return AppGlobals.getApplication();
    }

    public static Context getAppContext() {
        return AppGlobals.getAppContext();
    }
}
