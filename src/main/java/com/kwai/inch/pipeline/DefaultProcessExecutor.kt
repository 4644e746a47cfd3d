/*
 * Executor that hands every command to AppExecutors' default executor without further handling.
 */
package com.kwai.inch.pipeline

import app.concurrent.AppExecutors
import java.util.concurrent.Executor

internal class DefaultProcessExecutor : Executor {
    override fun execute(command: Runnable) {
        AppExecutors.defaultExecutor().execute(command)
    }
}
