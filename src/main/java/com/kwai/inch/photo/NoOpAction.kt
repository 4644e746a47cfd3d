/*
 * An Rx Action whose run does nothing, for callbacks needing no work.
 */
package com.kwai.inch.photo

internal object NoOpAction : io.reactivex.functions.Action {
    override fun run() {}
}
