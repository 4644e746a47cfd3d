/*
 * Puts Context.getSharedPreferences and key listing behind the Preference interface, so callers
 * can open a store and read its keys without calling Context themselves.
 */
package com.velbeno.gifshow.album

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesProvider : Preference {
    override fun getSharedPreferences(context: Context, name: String, mode: Int): SharedPreferences {
        return context.getSharedPreferences(name, mode)
    }

    override fun getPreferenceKeys(preferences: SharedPreferences): Set<String> {
        // This gives an empty set when the store holds no entries.
        return preferences.all.keys
    }
}
