/*
 * Forwards module log calls to AppLogger at three levels: log goes to debug, logMessage to info
 * and logException to error; the class cannot be instantiated.
 */
package com.kwai.modules.log.core;

import com.kwai.modules.log.AppLogger;

/** Module-level log lines through AppLogger. */
public final class ModuleLogger {
    private ModuleLogger() {
    }

    public static void log(String message) {
        AppLogger.debug(message);
    }

    public static void logMessage(String message) {
        AppLogger.info(message);
    }

    public static void logException(Throwable throwable) {
        AppLogger.error(throwable);
    }
}
