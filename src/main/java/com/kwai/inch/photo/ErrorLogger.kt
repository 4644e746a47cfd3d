/*
 * Logs Rx subscription errors to the debug log; the shared INSTANCE serves as any subscriber's
 * error callback.
 */
package com.kwai.inch.photo

import com.kwai.common.android.DebugLog
import io.reactivex.functions.Consumer

internal class ErrorLogger<T> : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        DebugLog.log("dev111", "1111 " + throwable)
    }

    companion object {
        val INSTANCE: ErrorLogger<*> = ErrorLogger<Any>()
    }
}
