/*
 * Finish callback for the capture image; with an empty photo collection it ends the fragment's
 * preview animation and schedules PreviewAnimateEnd with a delay of 150.
 */
package com.kwai.inch.camera

import com.kwai.inch.photo.PhotoManager
import kotlin.jvm.functions.Function0

internal class PreviewAnimateCheck(val delay: PreviewAnimateDelay) : Function0<Unit> {
    override fun invoke() {
        if (PhotoManager.getInstance().getPhotoCollection().getCount() == 0) {
            delay.start.fragment.onPreviewAnimateEnd()
            delay.start.fragment.runDelayed(PreviewAnimateEnd(this), 150)
        }
    }
}
