package com.velbeno.gifshow.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push state store for processes other than the push process. The app runs push in its main
 * process, so it reads and writes the same preference file PushPreferenceHelper opens.
 */
final class PushProvider {
    private PushProvider() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_push_config", Context.MODE_PRIVATE);
    }

    static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).commit();
    }
}
