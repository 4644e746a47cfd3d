/*
 * One stage of the chain. It wraps a processor, holds the link to the next stage and runs the
 * processor through the context's processing executor. toNode sets the links with setNext before
 * the head runs. Failures become a finished result carrying an error, which is published.
 */
package com.kwai.inch.pipeline

import android.util.Log
import com.kwai.modules.log.AppLogger

internal class RealPipelineNode<T>(
    private val processor: PipelineProcessor<T>,
    private var next: PipelineStage<T>? = null,
    val isHead: Boolean
) : PipelineStage<T> {

    override fun execute(context: PipelineState, result: PipelineResult<T>, publish: (PipelineResult<T>) -> Unit) {
        // Checked before scheduling, so a closed context stops the chain at this stage without
        // calling its processor.
        if (context.isClosed) {
            Log.w("Pipeline", "终止 Pipeline 流程")
            return
        }
        context.runProcessor {
            AppLogger.tag("Pipeline").info("transmit processor:$processor is head node=$isHead")
            try {
                // The processor gets next, so its default forward either continues the chain or
                // publishes when next is null.
                processor.process(context, next, result, publish)
            } catch (throwable: Throwable) {
                Log.e("Pipeline", "transmit processor error:$throwable")
                // Any throwable ends the run: the incoming result is marked finished, given a
                // PipelineException that wraps the cause, and published, so later stages are
                // skipped.
                result.isFinished = true
                result.error = PipelineException("processor:$processor execute exception!!", throwable)
                publish(result)
            }
        }
    }

    override fun setNext(next: PipelineStage<T>?) {
        this.next = next
    }

    fun getNext(): PipelineStage<T>? = next

    override fun toString(): String {
        return "RealPipelineNode{" +
                "processor=" + processor +
                "; next=" + next +
                "; isHead=" + isHead +
                '}'
    }
}
