/*
 * Singleton that holds a private preferences file for picture saving.
 */
package com.kwai.component.picture.util

import android.content.Context
import android.content.SharedPreferences
import com.kwai.common.android.AppContextHolder

object SharePreferenceUtils {
    /**
     * The lazy delegate opens the file in private mode on first access and reuses it afterwards.
     */
    private val sp: SharedPreferences by lazy {
        AppContextHolder.getAppContext().getSharedPreferences("picture_save_util_sp", Context.MODE_PRIVATE)
    }
}
