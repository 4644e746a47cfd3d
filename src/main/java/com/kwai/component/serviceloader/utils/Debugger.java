/*
 * Routes info, error and debug messages to one optional Logger held in a static field, and drops
 * them while none is set. isEnabled reads a separate static flag that LazyInitHelper checks before
 * timing its work.
 */
package com.kwai.component.serviceloader.utils;

import androidx.annotation.Nullable;

public class Debugger {

    private static boolean enabled;
    @Nullable
    private static Logger logger;

    public static void info(String msg, Object... params) {
        // The field is read into a local once, so the null check and the call use the same
        // reference.
        Logger current = logger;
        if (current != null) {
            current.info(msg, params);
        }
    }

    public static void error(Throwable t) {
        Logger current = logger;
        if (current != null) {
            current.error(t);
        }
    }

    public static void debug(String msg, Object... params) {
        Logger current = logger;
        if (current != null) {
            current.debug(msg, params);
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public interface Logger {
        void info(String msg, Object... params);

        void error(Throwable t);

        void debug(String msg, Object... params);
    }
}
