package com.caltetix.android.components.sharebase

import android.content.Context
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Where the share proxies write the images they hand to the target apps: a "share" folder in the
 * app's cache (set with init; the system temp folder until then), one fresh file name per image.
 */
object ShareStorage {
    val files = Files()

    fun init(context: Context) {
        files.root = File(context.cacheDir, "share")
    }

    class Files {
        @Volatile
        internal var root: File = File(System.getProperty("java.io.tmpdir"), "share")
        private val counter = AtomicInteger()

        /** The folder, with a trailing separator, created if missing. */
        fun saveDir(): String {
            root.mkdirs()
            return root.absolutePath + File.separator
        }

        fun fileName(): String = "share_${System.currentTimeMillis()}_${counter.incrementAndGet()}.png"

        fun newImagePath(): String = saveDir() + fileName()
    }
}
