/*
 * Shared executors and PipelineState helpers that choose where processor work and final callbacks
 * run.
 */
package com.kwai.inch.pipeline

import java.util.concurrent.Executor

val mainThreadExecutor: Executor by lazy { MainThreadExecutor() }
val defaultProcessExecutor: Executor by lazy { DefaultProcessExecutor() }


internal fun PipelineState.runFinish(task: () -> Unit) {
    // Without a callback executor, the publish runs on whichever thread finished the chain.
    if (callbackExecutor != null) {
        callbackExecutor!!.execute(Function0Runnable(task))
    } else {
        task()
    }
}

internal fun PipelineState.runProcessor(task: () -> Unit) {
    // Already on the processing executor: run inline
    if (currentExecutor.get() == executor) {
        task.invoke()
        return
    }
    // The worker records executor before running the task, so a later check that reads back this
    // executor runs its task inline.
    if (executor != null) {
        executor!!.execute {
            currentExecutor.set(executor)
            task.invoke()
        }
    } else {
        task.invoke()
    }
}
