/*
 * A unit of work of this module; DownloadManager keys its cancellation tokens by it.
 */
package com.kwai.module.downloader

class Task
