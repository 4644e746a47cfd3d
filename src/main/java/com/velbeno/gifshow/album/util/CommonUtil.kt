/*
 * Hands out the Application that AppInitializer holds, throwing while it is still null, and
 * formats string resources through it.
 */
package com.velbeno.gifshow.album.util

import android.content.Context
import androidx.annotation.StringRes
import core.kit.lib.common.app.AppInitializer

object CommonUtil {
    @JvmStatic
    fun context(): Context = AppInitializer.application!!

    @JvmStatic
    fun string(@StringRes id: Int, vararg args: Any): String = context().getString(id, *args)
}
