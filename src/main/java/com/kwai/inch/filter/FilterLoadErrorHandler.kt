/*
 * Rx error consumer that logs any throwable through the module logger and goes no further.
 */
package com.kwai.inch.filter

import com.kwai.modules.log.core.ModuleLogger
import io.reactivex.functions.Consumer

/**
 * 错误处理器
 */
internal object FilterLoadErrorHandler : Consumer<Throwable> {
    override fun accept(e: Throwable) {

        // Only the throwable's string form goes into the log line.
        ModuleLogger.log("loadFilterData error $e")
    }
}
