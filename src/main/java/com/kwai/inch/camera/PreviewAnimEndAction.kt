/*
 * End action for the print image's exit animation. It marks the card animation finished. If the
 * album has no records yet, it posts the capture result and schedules the print animation to be
 * cancelled after 300 ms. It then logs and calls the fragment's animateEnd callback.
 */
package com.kwai.inch.camera

import analytics.config.LogHelper
import com.kwai.inch.home.cell.CellCard
import com.kwai.inch.result.AlbumRecordManager

internal class PreviewAnimEndAction(val runnable: PrintAnimEndRunnable) : () -> Unit {
    override fun invoke() {
        val fragment = runnable.callback.fragment
        CellCard.setCardAnimEnd(true)
        // This covers the zero-record case, which PrintAnimEndRunnable skips. Because the two
        // counts are read at different times, the result is posted once only if the count doesn't
        // change in between.
        if (AlbumRecordManager.getInstance().recordsLiveData.recordCount() == 0) {
            fragment.getCaptureViewModel().recordLiveData.postValue(fragment.resultInfo)
            fragment.postDelayedTask(CancelPrintAnimAfterExitRunnable(this), 300L)
        }
        LogHelper.info("trace", "${fragment.javaClass.simpleName} 300 animateEnd ${runnable.callback.animateEnd} ${AlbumRecordManager.getInstance().recordsLiveData.recordCount()}")
        // The callback is optional and always gets an empty string.
        runnable.callback.animateEnd?.invoke("")
    }
}
