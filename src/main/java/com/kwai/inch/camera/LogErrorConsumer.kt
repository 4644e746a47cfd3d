/*
 * Rx error handler that passes each throwable to AppLogger.error and does nothing else.
 */
package com.kwai.inch.camera

import com.kwai.modules.log.AppLogger

import io.reactivex.functions.Consumer

internal object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        AppLogger.error(t)
    }
}
