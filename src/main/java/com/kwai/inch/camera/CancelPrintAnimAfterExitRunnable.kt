/*
 * Runnable that PreviewAnimEndAction posts after 300 ms to cancel the animation on the capture
 * fragment's print image view.
 */
package com.kwai.inch.camera

import com.kwai.inch.ViewIds

internal class CancelPrintAnimAfterExitRunnable(val action: PreviewAnimEndAction) : Runnable {
    override fun run() {
        action.runnable.callback.fragment.requireView().findViewById<PrintImageView>(ViewIds.captureImage).cancelAnimation()
    }
}
