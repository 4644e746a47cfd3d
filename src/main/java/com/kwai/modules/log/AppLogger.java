/*
 * Forwards static log calls to a single Logger created when the class loads. Each tag method
 * returns whatever setTag gives for its tag. The short and long names of a level reach the same
 * Logger method: d, debug and log; i and info; e and error.
 */
package com.kwai.modules.log;

import androidx.annotation.NonNull;

/**
 * The app's static log entry: AppLogger.tag("x").info(msg), AppLogger.d(msg) ... all through one
 * Logcat logger; without a tag the calling class names the line.
 */
public final class AppLogger {
    private static final Logger LOGGER = new LogcatLogger();

    private AppLogger() {
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    /**
     * getLogger(tag), tag, withTag, tagged and setTag are one call under five names; keep them
     * alike when changing any of them.
     */
    public static Logger getLogger(String tag) {
        return LOGGER.setTag(tag);
    }

    public static Logger tag(String tag) {
        return LOGGER.setTag(tag);
    }

    public static Logger withTag(String tag) {
        return LOGGER.setTag(tag);
    }

    public static Logger tagged(String tag) {
        return LOGGER.setTag(tag);
    }

    public static Logger setTag(String tag) {
        return LOGGER.setTag(tag);
    }

    /**
     * log writes at debug level, the same as d and debug.
     */
    public static void log(@NonNull String message, Object... args) {
        LOGGER.debug(message, args);
    }

    public static void d(@NonNull String message, Object... args) {
        LOGGER.debug(message, args);
    }

    public static void debug(@NonNull String message, Object... args) {
        LOGGER.debug(message, args);
    }

    public static void i(@NonNull String message, Object... args) {
        LOGGER.info(message, args);
    }

    public static void info(@NonNull String message, Object... args) {
        LOGGER.info(message, args);
    }

    public static void w(@NonNull String message, Object... args) {
        LOGGER.warn(message, args);
    }

    /**
     * v is the only verbose entry, and w the only warn entry.
     */
    public static void v(@NonNull String message, Object... args) {
        LOGGER.verbose(message, args);
    }

    public static void e(@NonNull String message, Object... args) {
        LOGGER.error(message, args);
    }

    public static void error(@NonNull String message, Object... args) {
        LOGGER.error(message, args);
    }

    /**
     * error(Throwable) and logThrowable pass the throwable with no message.
     */
    public static void error(Throwable throwable) {
        LOGGER.error(throwable);
    }

    public static void logThrowable(Throwable throwable) {
        LOGGER.error(throwable);
    }
}
