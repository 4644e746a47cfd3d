/*
 * Runs when the print animation ends: it logs the event, sets printAnimFinished on the fragment,
 * and posts PreviewAnimateDelay on the capture image view after 500 ms.
 */
package com.kwai.inch.camera

import com.kwai.modules.log.core.ModuleLogger
import com.drarotro.inch.R
import kotlin.jvm.functions.Function0

internal class PreviewAnimateStart(val fragment: CaptureFragment) : Function0<Unit> {
    override fun invoke() {
        ModuleLogger.logMessage("print anim end")

        fragment.printAnimFinished = true

        val captureImage =
            fragment.requireView().findViewById<PrintImageView>(R.id.captureImage)
        captureImage.postDelayed(PreviewAnimateDelay(this), 500)
    }
}
