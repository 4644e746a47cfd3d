package com.kwai.common.android;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/** Facts about the system the app runs on: vendor ROM and what the window can do. */
public final class OSUtils {
    private OSUtils() {
    }

    static String systemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Throwable e) {
            return "";
        }
    }

    /** The MIUI version name, e.g. "V12"; empty off MIUI. */
    public static String getMiuiVersion() {
        String v = systemProperty("ro.miui.ui.version.name");
        return v == null ? "" : v;
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getMiuiVersion());
    }

    public static boolean isColorOs() {
        return !TextUtils.isEmpty(systemProperty("ro.build.version.opporom"));
    }

    /** Hardware layers are unreliable before API 18 (blank or stale layers). */
    public static boolean isLayerTypeUnsupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean supportsTranslucentStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
