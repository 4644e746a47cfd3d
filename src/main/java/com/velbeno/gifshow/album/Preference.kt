/*
 * Lets the album get its preference files and list the keys stored in one.
 */
package com.velbeno.gifshow.album

import android.content.Context
import android.content.SharedPreferences

/** Where the album keeps its settings. */
interface Preference {
    fun getSharedPreferences(context: Context, name: String, mode: Int): SharedPreferences

    fun getPreferenceKeys(preferences: SharedPreferences): Set<String>
}
