/*
 * Formats epoch-millisecond times as text with a SimpleDateFormat pattern, in the default time
 * zone.
 */
package com.kwai.common.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Times as text in a given pattern, in the device's time zone. */
public final class DateUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    public static String format(long timeMillis, String pattern) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe; Locale.US
        // keeps digits and names fixed. A bad pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(timeMillis));
    }

    public static String formatTime(long timeMillis, String pattern) {
        return format(timeMillis, pattern);
    }

    /**
     * E.g. 0 in a UTC time zone gives "1970-01-01 00:00:00".
     */
    public static String formatDateTime(long timeMillis) {
        return format(timeMillis, DATE_TIME);
    }

    public static String formatCurrentTime(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }
}
