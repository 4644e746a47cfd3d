/*
 * Null helpers: turn a null string into an empty one, and treat null as empty.
 */
package com.velbeno.utility;

public final class TextUtils {
    private TextUtils() {
    }

    public static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
