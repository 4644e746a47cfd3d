/*
 * A download of this module; groupName names the Hodor task group that Downloader pauses and
 * cancels as a whole.
 */
package com.kwai.module.downloader

class DownloadTask {

    companion object {
        private const val GROUP_NAME = "downloader"

        fun groupName(): String = GROUP_NAME
    }
}
