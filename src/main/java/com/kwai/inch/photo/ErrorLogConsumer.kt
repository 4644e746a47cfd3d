/*
 * An Rx error consumer that only logs the throwable at error level, never rethrowing it.
 */
package com.kwai.inch.photo

import log.core.Logger2

internal object ErrorLogConsumer : io.reactivex.functions.Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Logger2.error("alex111", "erorr insert $throwable")
    }
}
