/*
 * Provides one lazily created shared downloader that sets up the Aegon network library and the
 * video cache, and pauses or cancels all Hodor tasks in the download group. init must be called
 * with a Context before downloads run. It places Aegon's working directory under the external
 * cache directory and makes the cache load its native libraries through ReLinker.
 */
package com.kwai.module.downloader

import android.content.Context
import com.getkeepsafe.relinker.ReLinker
import com.kuaishou.aegon.Aegon
import com.kwai.video.cache.AwesomeCacheInitConfig
import com.kwai.video.cache.AwesomeCacheSoLoader
import com.kwai.video.hodor.Hodor
import java.io.File

class Downloader {

    private val config = DownloadConfig.Companion.defaultConfig()


    companion object {
        val instance: Downloader by lazy {
            Downloader()
        }
    }

    fun getConfig(): DownloadConfig {
        return config
    }

    fun init(context: Context, debug: Boolean = false) {
        configureAegon(context, debug)
        initCache(context)

    }

    private fun configureAegon(context: Context, debug: Boolean) {
        // The !! makes init throw if getExternalCacheDir returns null.
        Aegon.initialize(context.applicationContext, "{}", context.applicationContext.externalCacheDir!!.absolutePath + File.separator + "Aegon", null)
        Aegon.setDebug(debug)
    }

    private fun initCache(context: Context) {
        AwesomeCacheInitConfig.setSoLoader(LibraryLoader(context))
        AwesomeCacheInitConfig.init(context.applicationContext)
    }

    private class LibraryLoader(private val context: Context) : AwesomeCacheSoLoader {
        override fun loadLibrary(libraryName: String?) {
            ReLinker.loadLibrary(context.applicationContext, libraryName)
        }
    }

    fun cancelAll() {
        Hodor.instance().cancelAllTasksOfGroupName(DownloadTask.Companion.groupName())
    }

    fun pauseAll() {
        Hodor.instance().pauseAllTasksOfGroupName(DownloadTask.Companion.groupName())
    }
}
