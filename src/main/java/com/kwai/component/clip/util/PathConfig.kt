/*
 * Stores the app's internal files directory once init has run. It builds timestamped JPEG paths
 * under a clip_picture folder and creates that folder first if it is missing. init must run before
 * createPicturePath, because reading the lateinit base path earlier throws
 * UninitializedPropertyAccessException.
 */
package com.kwai.component.clip.util

import com.kwai.common.android.AppContextHolder
import log.core.Logger2
import com.kwai.common.android.StorageUtils
import com.kwai.common.date.DateUtils
import com.kwai.common.io.FileUtils
import java.io.File

/**
 * 集中全局路径定义
 */
object PathConfig {

    private lateinit var APP_BASE_PATH: String

    fun createPicturePath(): String {
        // The timestamp stops at seconds, so two calls within the same second return the same
        // path.
        val currentTime = DateUtils.formatTime(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss")
        var pictureBasePath = "$APP_BASE_PATH${File.separator}clip_picture/"
        if (!FileUtils.exists(pictureBasePath)) {
            FileUtils.mkdirs(pictureBasePath)
        }
        return "$pictureBasePath${currentTime}.jpg"
    }

    fun init() {
        APP_BASE_PATH = StorageUtils.getInternalDataFilesDir(AppContextHolder.getAppContext())
        Logger2.log("PathConfig", "APP_BASE_PATH=$APP_BASE_PATH")
    }
}
