/*
 * Gives the application context held by AppGlobals, for code with no context at hand.
 */
package com.kwai.common.android;

import android.content.Context;

import app.globals.AppGlobals;

public final class AppContext {
    private AppContext() {
    }

    public static Context get() {
        return AppGlobals.getAppContext();
    }
}
