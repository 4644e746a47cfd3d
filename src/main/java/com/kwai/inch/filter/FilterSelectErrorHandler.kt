/*
 * Rx error consumer that logs any throwable through the module logger and goes no further.
 */
package com.kwai.inch.filter

import com.kwai.modules.log.core.ModuleLogger
import io.reactivex.functions.Consumer

/**
 * 错误处理器
 */
internal object FilterSelectErrorHandler : Consumer<Throwable> {
    override fun accept(e: Throwable) {

        // The message uses the same text as FilterLoadErrorHandler.
        ModuleLogger.log("loadFilterData error $e")
    }
}
