/*
 * Gives code in this module the running Application, read from AppGlobals on each call.
 */
package com.kwai.modules.arch;

import android.app.Application;

import app.globals.AppGlobals;

public final class AppContext {
    private AppContext() {
    }

    public static Application getApplication() {
        return AppGlobals.getApplication();
    }
}
