/*
 * Returns the app's version name by delegating to the common library's SystemUtils, not to this
 * package's SystemUtils.
 */
package com.kwai.middleware.azeroth.utils;

import android.content.Context;

import com.kwai.common.android.SystemUtils;

public final class AppUtils {
    private AppUtils() {
    }

    public static String getVersionName(Context context) {
        return SystemUtils.getVersionName(context);
    }
}
