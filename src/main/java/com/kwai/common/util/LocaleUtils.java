package com.kwai.common.util;

import java.util.Locale;

/** The device's language as the app's requests send it ("zh", "en" ...). */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
