/*
 * Reads string resources and the screen height through the Application that CommonUtil returns.
 */
package com.velbeno.gifshow.album.util

import androidx.annotation.StringRes

object AlbumUtils {
    @JvmStatic
    fun getString(@StringRes id: Int): String = CommonUtil.context().getString(id)

    @JvmStatic
    fun getScreenHeight(): Int = CommonUtil.context().resources.displayMetrics.heightPixels
}
