package com.kwai.inch.home.cell

import com.kwai.modules.imageloader.listener.ImageLoadListener

/**
 * Runs the callback when loading completes and ignores the start event.
 */
class BgLoadListener(private val callback: () -> Unit) : ImageLoadListener {
    override fun onCompleted() {
        callback.invoke()
    }

    override fun onStart() {
    }
}
