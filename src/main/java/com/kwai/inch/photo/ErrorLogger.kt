/*
 * Logs Rx subscription errors to the debug log; the shared INSTANCE serves as any subscriber's
 * error callback.
 */
package com.kwai.inch.photo

import debug.modules.logging.base.DebugLog
import io.reactivex.functions.Consumer

internal class ErrorLogger<T> : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        DebugLog.info("dev111", "1111 " + throwable)
    }

    companion object {
        val INSTANCE: ErrorLogger<*> = ErrorLogger<Any>()
    }
}
