/*
 * Holds one lazily created shared instance with a thread-safe map from Task to
 * CancellationTokenSource.
 */
package com.kwai.module.downloader

import java.util.concurrent.ConcurrentHashMap

class DownloadManager {

    private val cancelTokenMap = ConcurrentHashMap<Task, CancellationTokenSource>()

    companion object {
        val instance: DownloadManager by lazy { DownloadManager() }
    }

}
