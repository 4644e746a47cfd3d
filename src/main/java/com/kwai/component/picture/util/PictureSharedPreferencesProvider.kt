/*
 * Function object that returns the private "picture_save_util_sp" preferences. Each call asks the
 * application context for them again.
 */
package com.kwai.component.picture.util

import android.content.Context
import android.content.SharedPreferences
import com.kwai.common.android.AppContextHolder

private object PictureSharedPreferencesProvider : () -> SharedPreferences {

    override fun invoke(): SharedPreferences {
        return AppContextHolder.getContext()
            .getSharedPreferences("picture_save_util_sp", Context.MODE_PRIVATE)
    }
}
