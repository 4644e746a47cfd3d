/*
 * Null-safe string checks and small edits, plus a page-name entry in the app log.
 */
package com.kwai.common.lang;

import android.text.TextUtils;

import log.core.Logger2;

/** Null-safe string checks. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        // trim removes every character up to U+0020, so text of only spaces, tabs or newlines is
        // blank.
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        // TextUtils.equals compares contents, so two nulls are equal and null never equals text.
        return TextUtils.equals(a, b);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean startsWith(String s, String prefix) {
        return s != null && prefix != null && s.startsWith(prefix);
    }

    public static String replace(String s, String target, String replacement) {
        // Only s may be null; a null target or replacement makes String.replace throw.
        return s == null ? null : s.replace(target, replacement);
    }

    /** Notes a page (or other named event) in the app log; an empty name is not noted. */
    public static void record(String name) {
        if (isNotEmpty(name)) {
            // Logged at info level under the tag "page".
            Logger2.info("page", name);
        }
    }
}
