/*
 * Reads device and app identity values: board platform, device id, manufacturer, model, SDK level,
 * release string, and the app's version code and name. Most lookups catch failures and return a
 * fallback instead of throwing. Device id, version code and version name are kept in static fields
 * once a lookup produces them, so later calls skip the system services; nothing here resets those
 * caches.
 */
package com.kwai.common.android;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.RequiresPermission;

import java.lang.reflect.Method;

public class DeviceInfo {

    private static String cachedVersionName;
    private static String cachedDeviceId;
    /**
     * 0 doubles as not-yet-read, so an app whose version code is 0 queries the package manager on
     * every call.
     */
    private static int cachedVersionCode;

    public static String getBoardPlatform() {
        try {
            // android.os.SystemProperties is not in the public SDK, so its static get(key,
            // default) is reached through reflection; the receiver passed to invoke is ignored for
            // a static method, and a reflection failure yields unknown.
            final String SYSTEM_PROPERTY = "android.os.SystemProperties";
            Class<?> clazz = (Class<?>) Class.forName(SYSTEM_PROPERTY);
            Method getMethod = clazz.getMethod("get", new Class<?>[]{
                    String.class, String.class});
            return (String) getMethod.invoke(clazz, new Object[]{"ro.board.platform",
                    null});
        } catch (Exception e) {

        }
        return "unknown";
    }

    /**
     * 获取device_id
     *
     * @return device_id
     */
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    public static String getDeviceId(Context context) {
        try {
            // Only a non-null id is kept, so a null answer is asked for again on the next call.
            // Any exception, such as one thrown without the phone-state permission, returns an
            // empty string without caching.
            if (cachedDeviceId == null) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                cachedDeviceId = tm.getDeviceId();
            }
            return cachedDeviceId;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取生产商
     */
    public static String getManufacturer() {
        // A null or empty build field becomes an empty string.
        if (TextUtils.isEmpty(android.os.Build.MANUFACTURER)) {
            return "";
        }
        return android.os.Build.MANUFACTURER;
    }

    /**
     * 获取型号
     */
    public static String getModel() {
        // Same null-to-empty rule as getManufacturer.
        if (TextUtils.isEmpty(android.os.Build.MODEL)) {
            return "";
        }
        return android.os.Build.MODEL;
    }

    /**
     * android系统sdk版本
     *
     * @return sdk_int
     */
    public static int getSdkInt() {
        try {
            return android.os.Build.VERSION.SDK_INT;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取PackageInfo
     */
    public static PackageInfo getPackageInfo(Context context, String pkgName, int flags) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Returns null when the package is not installed or the package manager throws at
            // runtime.
            packageInfo = packageManager.getPackageInfo(pkgName, flags);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * android系统sdk版本 String版本
     *
     * @return sdk_version
     */
    public static String getSdkVersionName() {
        try {
            // The API level as a string, such as 29; the SDK_INT fallback is only reached if
            // reading it throws.
            return Build.VERSION.SDK;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(getSdkInt());
    }

    /**
     * android系统版本
     *
     * @return sdk_version
     */
    public static String getReleaseVersion() {
        try {
            // The user-visible release string, such as 10, with the SDK level string as the
            // fallback on failure.
            return android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getSdkVersionName();
    }

    /**
     * 获取当前版本号
     */
    public static int getVersionCode(Context context) {
        if (cachedVersionCode != 0) {
            return cachedVersionCode;
        }

        try {
            // The assignment stores and returns the code in one step; a failure leaves the cache
            // at 0 and returns 0.
            return cachedVersionCode
                    = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)
                    .versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 返回版本信息
     */
    public static String getVersionName(Context context) {
        if (cachedVersionName == null) {
            PackageInfo info = DeviceInfo
                    .getPackageInfo(context, context.getPackageName(), 0);
            if (info != null) {
                // A null versionName leaves the cache unset, so the lookup is retried, while a
                // failed lookup caches an empty string for the rest of the process.
                cachedVersionName = info.versionName;
            } else {
                cachedVersionName = "";
            }
        }
        return cachedVersionName;
    }
}
