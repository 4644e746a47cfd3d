/*
 * Returns this app's package name, read through the application context in AppGlobals.
 */
package com.kwai.common.android;

import app.globals.AppGlobals;

public final class AppInfo {
    private AppInfo() {
    }

    public static String getPackageName() {
        return AppGlobals.getAppContext().getPackageName();
    }
}
