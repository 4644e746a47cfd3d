/*
 * Runnable that PrintAnimEndRunnable posts after 800 ms to cancel the animation on the fragment's
 * print image view.
 */
package com.kwai.inch.camera

import com.kwai.inch.ViewIds

internal class CancelPrintAnimRunnable(val runnable: PrintAnimEndRunnable) : Runnable {
    override fun run() {
        runnable.callback.fragment.requireView().findViewById<PrintImageView>(ViewIds.captureImage).cancelAnimation()
    }
}
