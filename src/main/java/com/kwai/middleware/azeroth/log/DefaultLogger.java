/*
 * Filters calls by level and writes them to logcat, adding the error's stack trace on a new line
 * when an error is given; each of the four level methods passes through one private log step.
 */
package com.kwai.middleware.azeroth.log;

import android.util.Log;

import com.kwai.middleware.azeroth.logging.AzerothLogger;

/** Writes to logcat the messages at or above the given android.util.Log level. */
public class DefaultLogger implements AzerothLogger {
    private final int minLevel;

    public DefaultLogger(int minLevel) {
        this.minLevel = minLevel;
    }

    private void log(int level, String tag, String message, Throwable error) {
        // Log levels are ordered ints, so with minLevel INFO a DEBUG call is dropped here while
        // WARN and ERROR still pass.
        if (level < minLevel) {
            return;
        }
        Log.println(level, tag, error == null ? String.valueOf(message) : message + "\n" + Log.getStackTraceString(error));
    }

    @Override
    public void d(String tag, String message, Throwable error) {
        log(Log.DEBUG, tag, message, error);
    }

    @Override
    public void i(String tag, String message, Throwable error) {
        log(Log.INFO, tag, message, error);
    }

    @Override
    public void w(String tag, String message, Throwable error) {
        log(Log.WARN, tag, message, error);
    }

    @Override
    public void e(String tag, String message, Throwable error) {
        log(Log.ERROR, tag, message, error);
    }
}
