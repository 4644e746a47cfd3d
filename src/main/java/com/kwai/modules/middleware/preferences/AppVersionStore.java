/*
 * Stores the app's current and previous version code and name in a private SharedPreferences file
 * named "base_common_config", through static methods. The file is opened on first use, from the
 * context given by AppGlobals, and then cached in a static field. Every setter writes with
 * apply(). The two name setters ignore null or empty input, so the name stored before is kept.
 */
package com.kwai.modules.middleware.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.globals.AppGlobals;

public class AppVersionStore {
    private static SharedPreferences sharedPrefs;

    public static int getVersionCode(int defaultVersionCode) {
        return getPrefs().getInt("app_version_code", defaultVersionCode);
    }

    public static String getVersionName() {
        // An empty string means no name has been stored yet.
        return getPrefs().getString("app_version_name", "");
    }

    /**
     * AppGlobals is asked for a context on every call, but that context is only used the first
     * time, to open and cache the preferences.
     */
    private static SharedPreferences getPrefs() {
        Context context = AppGlobals.getContext();
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences("base_common_config", Context.MODE_PRIVATE);
        }
        return sharedPrefs;
    }

    public static void setVersionCode(int versionCode) {
        getPrefs().edit().putInt("app_version_code", versionCode).apply();
    }

    public static void setVersionName(String versionName) {
        if (TextUtils.isEmpty(versionName)) {
            return;
        }
        getPrefs().edit().putString("app_version_name", versionName).apply();
    }
    public static void setLastVersionCode(int versionCode) {
        getPrefs().edit().putInt("last_app_version_code", versionCode).apply();
    }

    public static void setLastVersionName(String versionName) {
        if (TextUtils.isEmpty(versionName)) {
            return;
        }
        getPrefs().edit().putString("last_app_version_name", versionName).apply();
    }
}
