package com.kwai.common.util;

/** Whether the app runs as a debug build (extra checks and reports). */
public final class DebugConfig {
    public static boolean isDebug = false;

    private DebugConfig() {
    }
}
