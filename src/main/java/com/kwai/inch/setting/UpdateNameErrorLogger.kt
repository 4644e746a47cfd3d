/*
 * Logs a failed nickname update as the doOnError step, before the subscriber's handler runs.
 */
package com.kwai.inch.setting

import log.core.Logger2
import io.reactivex.functions.Consumer

internal object UpdateNameErrorLogger : Consumer<Throwable> {
    override fun accept(it: Throwable?) {
        Logger2.log("dana2", "updateUserName error it $it")
    }
}
