/*
 * Delayed step scheduled by PreviewAnimateCheck that replays the capture image animation, reaching
 * the fragment through the check, delay and start chain.
 */
package com.kwai.inch.camera

import com.drarotro.inch.R

internal class PreviewAnimateEnd(private val check: PreviewAnimateCheck) : Runnable {
    override fun run() {
        val captureImage =
            check.delay.start.fragment.requireView().findViewById<PrintImageView>(R.id.captureImage)
        captureImage.playAnimation()
    }
}
