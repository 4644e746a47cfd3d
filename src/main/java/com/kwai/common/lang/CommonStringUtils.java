/*
 * Emptiness checks that forward to StringUtils, so both classes answer the same way.
 */
package com.kwai.common.lang;

public final class CommonStringUtils {
    private CommonStringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return StringUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return StringUtils.isNotEmpty(s);
    }
}
