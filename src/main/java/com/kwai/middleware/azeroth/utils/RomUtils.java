/*
 * Each check compares its names, ignoring case, with both the manufacturer and the brand, so a
 * device matches when either field equals one of the names.
 */
package com.kwai.middleware.azeroth.utils;

import android.os.Build;

/** Which vendor's system the device runs, by its manufacturer and brand. */
public final class RomUtils {
    private RomUtils() {
    }

    private static boolean is(String... names) {
        for (String n : names) {
            // Putting the literal first means a null Build field gives false instead of throwing.
            if (n.equalsIgnoreCase(Build.MANUFACTURER) || n.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmui() {
        // A device whose brand is honor still counts as EMUI, even with another manufacturer.
        return is("huawei", "honor");
    }

    public static boolean isFlyme() {
        return is("meizu");
    }

    public static boolean isOnePlus() {
        return is("oneplus");
    }

    public static boolean isOppo() {
        return is("oppo", "realme");
    }

    public static boolean isVivo() {
        return is("vivo");
    }
}
