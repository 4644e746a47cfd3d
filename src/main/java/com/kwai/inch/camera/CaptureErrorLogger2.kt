package com.kwai.inch.camera

import com.kwai.modules.log.core.ModuleLogger
import io.reactivex.functions.Consumer

internal class CaptureErrorLogger2<T> : Consumer<Throwable> {
    /**
     * Logs and swallows the error, so the stream ends without any user-facing message.
     */
    override fun accept(e: Throwable) {
        ModuleLogger.logException(e)
    }

    companion object {
        val instance =
            CaptureErrorLogger2<Any>()
    }
}
