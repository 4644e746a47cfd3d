/*
 * The downloader's settings; defaultConfig gives the ones a new Downloader holds.
 */
package com.kwai.module.downloader

class DownloadConfig {

    companion object {
        fun defaultConfig(): DownloadConfig = DownloadConfig()
    }
}
