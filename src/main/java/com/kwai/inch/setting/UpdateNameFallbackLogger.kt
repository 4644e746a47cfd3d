/*
 * Logs a failed nickname update as the subscriber's error consumer.
 */
package com.kwai.inch.setting

import log.core.Logger2
import io.reactivex.functions.Consumer

internal object UpdateNameFallbackLogger : Consumer<Throwable> {
    override fun accept(it: Throwable?) {
        Logger2.log("dana2", "updateUserName error2 it $it")
    }
}
