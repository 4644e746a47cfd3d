/*
 * Runs after the delay posted by PreviewAnimateStart: it installs PreviewAnimateCheck as the
 * capture image's finish listener, then, if at least one photo exists, ends the preview animation
 * and plays the image animation at once.
 */
package com.kwai.inch.camera

import com.kwai.inch.photo.PhotoManager
import com.drarotro.inch.R

internal class PreviewAnimateDelay(val start: PreviewAnimateStart) : Runnable {
    override fun run() {
        val captureImage =
            start.fragment.requireView().findViewById<PrintImageView>(R.id.captureImage)
        captureImage.setOnFinishListener(PreviewAnimateCheck(this))

        if (PhotoManager.getInstance().getPhotoCollection().getCount() >= 1) {
            start.fragment.onPreviewAnimateEnd()
            val captureImage2 =
                start.fragment.requireView().findViewById<PrintImageView>(R.id.captureImage)
            captureImage2.playAnimation()
        }
    }
}
