package com.kwai.common.util;

import java.util.Locale;

/** The phone's language as servers expect it, e.g. "zh-cn" or "en-us". */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        String language = locale.getLanguage();
        return (country.isEmpty() ? language : language + "-" + country).toLowerCase(Locale.US);
    }
}
