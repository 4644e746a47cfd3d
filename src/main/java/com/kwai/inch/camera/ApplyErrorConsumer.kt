/*
 * Rx error handler that ignores the throwable itself and shows the apply-failure toast string.
 */
package com.kwai.inch.camera

import com.kwai.common.android.view.toast.ErrorReporter
import com.drarotro.inch.R

import io.reactivex.functions.Consumer

internal object ApplyErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ErrorReporter.showToast(R.string.apply_fail)
    }
}
