/*
 * Called when the print animation ends. It marks the fragment ready for capture so clicks are
 * accepted again, then posts PrintAnimEndRunnable after 500 ms.
 */
package com.kwai.inch.camera

import com.kwai.inch.ViewIds
import com.kwai.modules.log.AppLogger

internal class ShowPreviewAnimateCallback(
        val fragment: CaptureFragment,
        val animateEnd: ((String) -> Unit)?
) :
        () -> Unit {
    override fun invoke() {
        AppLogger.info("print anim end")
        fragment.isCaptureReady = true
        fragment.requireView().findViewById<PrintImageView>(ViewIds.captureImage).postDelayed(PrintAnimEndRunnable(this), 500L)
    }
}
