package com.kwai.common.android;

import app.globals.AppGlobals;

/**
 * First step of the application's start: the common helpers all read the application context
 * (set when the application attaches), so it must be there; the process name is resolved once.
 */
public final class CommonInitializer {
    private CommonInitializer() {
    }

    public static void init() {
        if (!AppGlobals.isInitialized()) {
            throw new IllegalStateException("CommonInitializer.init() runs after the application has attached");
        }
        ProcessUtils.getProcessName();
    }
}
