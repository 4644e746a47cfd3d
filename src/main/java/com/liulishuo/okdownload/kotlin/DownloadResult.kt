package com.liulishuo.okdownload.kotlin

import com.liulishuo.okdownload.core.cause.EndCause

/**
 * a data class to represent the download cause for download task
 */
data class DownloadResult(val cause: EndCause?)
