/*
 * Reads the app's version name and code from the package manager, and the OS version from Build. A
 * failed package lookup gives "" or 0 instead of an exception.
 */
package com.kwai.common.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/** The app's and the system's versions. */
public final class SystemUtils {
    private SystemUtils() {
    }

    /**
     * Shared by the version getters; returns null when the package manager cannot find this
     * package.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersionName(Context context) {
        return getVersionName(context);
    }

    public static long getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // From API 28 getLongVersionCode is used, which also carries the high version-code bits.
        // Before that the int versionCode is widened to long.
        return info == null ? 0 : Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
    }

    public static int getOsVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsVersionName() {
        return Build.VERSION.RELEASE;
    }
}
