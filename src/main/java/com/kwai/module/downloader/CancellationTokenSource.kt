/*
 * The source of a cancellation token; DownloadManager keeps one for each Task.
 */
package com.kwai.module.downloader

class CancellationTokenSource
