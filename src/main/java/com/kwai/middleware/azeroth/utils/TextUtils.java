/*
 * isEmpty treats null and zero length alike, while equals passes through to the Android helper,
 * which also counts two nulls as equal.
 */
package com.kwai.middleware.azeroth.utils;

/** Null-safe string helpers. */
public final class TextUtils {
    private TextUtils() {
    }

    public static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return android.text.TextUtils.equals(a, b);
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
