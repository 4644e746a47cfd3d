package com.liulishuo.okdownload.kotlin

import com.liulishuo.okdownload.DownloadTask

/**
 * a data class to represent the current download offset and download total offset for download tasks
 */
data class DownloadProgress(val task:DownloadTask, val currentOffset:Long, val totalOffset:Long)
