/*
 * Computes the id once per process and caches it in a volatile field with double-checked locking,
 * so later calls return the same string without reading settings or preferences again.
 */
package com.kwai.middleware.azeroth.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device id sent to the servers: "ANDROID_" + the system's ANDROID_ID, or a random id made once
 * and kept in the app's preferences when the system gives none.
 */
public final class DeviceIDUtil {
    private static volatile String deviceId;

    private DeviceIDUtil() {
    }

    public static String getDeviceId(Context context) {
        if (deviceId == null) {
            synchronized (DeviceIDUtil.class) {
                if (deviceId == null) {
                    // The application context is used when there is one; otherwise the given
                    // context is used.
                    deviceId = makeDeviceId(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return deviceId;
    }

    private static String makeDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty ANDROID_ID, or this one fixed value, is treated as unusable and falls through
        // to the stored random id.
        if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
            return "ANDROID_" + androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences("azeroth_device", Context.MODE_PRIVATE);
        String saved = prefs.getString("device_id", null);
        if (saved == null) {
            // The new id is the random UUID's hex digits with the dashes removed, keeping the
            // first 16, after ANDROID_. apply saves in the background, and later calls in this
            // process use the cached field anyway.
            saved = "ANDROID_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            prefs.edit().putString("device_id", saved).apply();
        }
        return saved;
    }
}
