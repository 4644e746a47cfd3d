/*
 * Each level method takes an optional error, and the two-argument defaults pass null, so an
 * implementation only has to handle the three-argument forms.
 */
package com.kwai.middleware.azeroth.logging;

/** The middleware's log sink. */
public interface AzerothLogger {
    void d(String tag, String message, Throwable error);

    void i(String tag, String message, Throwable error);

    void w(String tag, String message, Throwable error);

    void e(String tag, String message, Throwable error);

    /**
     * With a null error, DefaultLogger writes the message alone, with no stack trace.
     */
    default void d(String tag, String message) {
        d(tag, message, null);
    }

    default void i(String tag, String message) {
        i(tag, message, null);
    }

    default void w(String tag, String message) {
        w(tag, message, null);
    }

    default void e(String tag, String message) {
        e(tag, message, null);
    }
}
