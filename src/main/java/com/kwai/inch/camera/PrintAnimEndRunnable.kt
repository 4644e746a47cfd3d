/*
 * Starts the print image's exit animation, with PreviewAnimEndAction as its end action.
 */
package com.kwai.inch.camera

import com.kwai.inch.ViewIds
import com.kwai.inch.result.AlbumRecordManager

internal class PrintAnimEndRunnable(val callback: ShowPreviewAnimateCallback) : Runnable {
    override fun run() {
        callback.fragment.requireView().findViewById<PrintImageView>(ViewIds.captureImage)
                .playExitAnimation(PreviewAnimEndAction(this))
        // This is checked right after the exit animation starts, not when it ends. With one or
        // more records, the result is posted at once and the animation is cancelled 800 ms later.
        if (AlbumRecordManager.getInstance().recordsLiveData.recordCount() >= 1) {
            callback.fragment.getCaptureViewModel().recordLiveData.postValue(callback.fragment.resultInfo)
            callback.fragment.postDelayedTask(CancelPrintAnimRunnable(this), 800L)
        }
    }
}
