/*
 * Supplies the directory where saved pictures go. The path is read from shared preferences. If
 * nothing is stored, the camera path from StoragePathUtils is used and written back, so the
 * fallback is only computed until a non-empty value has been stored.
 */
package com.kwai.inch.utils

import android.text.TextUtils
import com.kwai.common.android.AppContextHolder
import com.kwai.common.io.StoragePathUtils
import com.kwai.inch.config.SharePreferenceUtils
import com.kwai.modules.log.Logger
import analytics.config.LogHelper

object AlbumPathUtils {

    /**
     * Every read goes back to preferences, so it reflects a path changed elsewhere. The result
     * always ends with "/": "a/b" becomes "a/b/". Callers can append a file name directly.
     */
    val albumSavePath: String
        get() {
            var path =
                SharePreferenceUtils.getAlbumSavePath()
            if (TextUtils.isEmpty(path)) {
                path = initAlbumSavePath()
            }
            // initAlbumSavePath never returns null, so the non-null assertion holds on both
            // branches.
            if (!path!!.endsWith("/")) {
                path += "/"
            }
            return path
        }

    /**
     * Persists whatever path it settles on, even one already stored, and returns "" when the
     * camera-path fallback yields null.
     */
    fun initAlbumSavePath(): String {
        var path =
            SharePreferenceUtils.getAlbumSavePath()
        LogHelper.info(
            "AlbumPathUtils",
            "initAlbumSavePath -> getAlbumSavePath -> $path"
        )
        Logger.tag("AlbumPathUtils").info("initAlbumSavePath -> getAlbumSavePath -> $path")
        if (TextUtils.isEmpty(path)) {
            //首次安装使用统一的拍摄目录
            path =
                    StoragePathUtils.getCompatibleCameraPath(AppContextHolder.getAppContext())
            LogHelper.info(
                "AlbumPathUtils",
                "initAlbumSavePath -> getCompatibleCameraPath -> $path"
            )
            Logger.tag("AlbumPathUtils").info("initAlbumSavePath -> getCompatibleCameraPath -> $path")
        }
        SharePreferenceUtils.setAlbumSavePath(path)
        return path ?: ""
    }

}
