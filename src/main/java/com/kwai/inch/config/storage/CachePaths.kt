package com.kwai.inch.config.storage

import com.kwai.common.android.AppContextHolder
import java.io.File

/** Files the app keeps in its cache folder. */
object CachePaths {
    /** Where the avatar crop writes the cropped image; its folder exists after the call. */
    @JvmStatic
    fun getCropImagePath(): String {
        val dir = File(AppContextHolder.getContext().cacheDir, "crop")
        dir.mkdirs()
        return File(dir, "crop_image.jpg").path
    }
}
