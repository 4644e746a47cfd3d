/*
 * Posts each command to a Handler on the main looper, so commands run on the main thread in
 * posting order.
 */
package com.kwai.inch.pipeline

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

internal class MainThreadExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
