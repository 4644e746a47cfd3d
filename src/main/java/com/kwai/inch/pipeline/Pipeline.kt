/*
 * Chains the registered processors into linked stages and runs one value through them. launch
 * copies the processor list, builds the chain with toNode and starts the head stage; each stage
 * hands its output onward until the final callback stamps the tag, closes the pipeline and
 * delivers the result through runFinish. All runs share one PipelineState, so executors should be
 * set before launch. Once a result is delivered or close is called, launch throws.
 */
package com.kwai.inch.pipeline

import android.util.Log
import com.kwai.modules.log.AppLogger
import java.util.concurrent.Executor

open class Pipeline<T> {
    private val processors = mutableListOf<PipelineProcessor<T>>()
    private val context = PipelineState()

    /**
     * Duplicates are detected with equals and ignored, so an equal processor appears at most once
     * in the chain.
     */
    fun addProcessor(processor: PipelineProcessor<T>): Pipeline<T> {
        if (!processors.contains(processor)) {
            processors += processor
        }

        return this
    }

    fun addProcessors(processors: List<PipelineProcessor<T>>): Pipeline<T> {
        processors.forEach { addProcessor(it) }
        return this
    }

    fun close() {
        context.isClosed = true
    }

    fun setExecutors(executor: Executor?, callbackExecutor: Executor?) {
        context.executor = executor
        context.callbackExecutor = callbackExecutor
    }

    fun launch(tag: Any?, value: T, publish: (PipelineResult<T>) -> Unit) {
        // This fails after a finished run too, because the final callback calls close.
        require(!context.isClosed) { "禁止已经 closed 的 Pipeline 重新 launch" }
        context.result = tag
        // The copy keeps processors added later out of this run's chain; with no processors, the
        // value is published unchanged.
        val node = toNode(ArrayList(processors))
        if (node == null) {
            publishResult(publish, PipelineResult(value))
            return
        }

        // finishedTimeMs starts here because the default forward measures each processor's time
        // from it and then resets it.
        context.createdTimeMs = System.currentTimeMillis()
        context.finishedTimeMs = System.currentTimeMillis()
        node.execute(context, PipelineResult(value)) {
            // A closed pipeline publishes nothing further
            if (context.isClosed) {
                return@execute
            }

            // The tag stored at launch is copied onto the final result before delivery.
            it.tag = context.result
            close()
            // startedTimeMs marks completion here, so the logged cost spans from launch to the
            // final result.
            context.startedTimeMs = System.currentTimeMillis()
            Log.w("Pipeline", "pipeline cost time= ${context.startedTimeMs - context.createdTimeMs} ms")
            publishResult(publish, it)

        }


    }

    private fun publishResult(publish: (PipelineResult<T>) -> Unit, result: PipelineResult<T>) {
        context.runFinish { publish(result) }
    }


    // Links the processors into a chain of nodes and returns its head
    private fun toNode(processors: List<PipelineProcessor<T>>): PipelineStage<T>? {
        AppLogger.debug("toNode processors:$processors")
        var head: PipelineStage<T>? = null
        var node: PipelineStage<T>? = null
        processors.forEach {
            // Only the first stage gets isHead true; each new stage is linked after the previous
            // one.
            val pipelineNode = RealPipelineNode(it, isHead = node == null)
            node?.setNext(pipelineNode)
            node = pipelineNode
            if (head == null) {
                head = pipelineNode
            }
        }
        AppLogger.debug("toNode:$head")
        return head
    }

}
