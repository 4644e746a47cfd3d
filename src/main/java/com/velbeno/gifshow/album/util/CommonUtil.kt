package com.velbeno.gifshow.album.util

import android.content.Context
import androidx.annotation.StringRes
import com.velbeno.gifshow.album.impl.AlbumSdkInner

object CommonUtil {
    @JvmStatic
    fun context(): Context = AlbumSdkInner.application

    @JvmStatic
    fun string(@StringRes id: Int, vararg args: Any): String = context().getString(id, *args)
}
