package com.kwai.inch.pipeline

import com.kwai.modules.log.AppLogger

/**
 * A single step of a Pipeline. An implementation ends its step by calling forward or publish; the
 * default forward logs the time since the previous step and hands on to the next node.
 */
interface PipelineProcessor<T> {
    /**
     * process data and forward result to next node.
     * @param context current task execute current node's data setting.
     * @param node next node of the chain, or null for the last one
     * @param result current node's data
     * @param publish finish data
     * @param forward runs the next node, or publishes the result when there is none.
     */
    fun process(
        context: PipelineState,
        node: PipelineStage<T>?,
        result: PipelineResult<T>,
        publish: (PipelineResult<T>) -> Unit,
        forward: (output: PipelineResult<T>) -> Unit = {
            AppLogger.tag("ray71").debug("${javaClass.simpleName} time ${System.currentTimeMillis() - context.finishedTimeMs}  thread ${Thread.currentThread()}")
            context.finishedTimeMs = System.currentTimeMillis()
            node?.execute(context, it, publish) ?: publish(it)
        }
    )
}
