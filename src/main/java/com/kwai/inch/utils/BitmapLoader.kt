package com.kwai.inch.utils

import com.kwai.inch.config.SharePreferenceUtils

/** The debug flags of the bitmap loader, kept in preferences like the other debug switches. */
object BitmapLoader {
    private const val KEY_LOGIN_ENABLE = "BITMAP_LOADER_LOGIN_ENABLE"
    private const val KEY_BORDER_ENABLE = "BITMAP_LOADER_BORDER_ENABLE"

    fun isLoginEnabled(): Boolean = SharePreferenceUtils.getBoolean(KEY_LOGIN_ENABLE)

    fun setLoginEnabled(enabled: Boolean) = SharePreferenceUtils.putBoolean(KEY_LOGIN_ENABLE, enabled)

    fun isBorderEnabled(): Boolean = SharePreferenceUtils.getBoolean(KEY_BORDER_ENABLE)

    fun setBorderEnabled(enabled: Boolean) = SharePreferenceUtils.putBoolean(KEY_BORDER_ENABLE, enabled)
}
