/*
 * Ends a timing measurement. It stamps the current time into the shared state and logs the
 * milliseconds elapsed since createdTimeMs, which MonitorStartProcessor sets. The bitmap is passed
 * on unchanged.
 */
package com.kwai.inch.processor

import android.graphics.Bitmap
import android.util.Log
import com.kwai.inch.pipeline.PipelineResult
import com.kwai.inch.pipeline.PipelineStage
import com.kwai.inch.pipeline.PipelineState
import com.kwai.inch.processor.config.ProcessorConfig
import com.kwai.inch.processor.query.ProcessorFactory
import com.kwai.modules.log.AppLogger

class MonitorEndProcessor(override val name: String) : NamedProcessor(name) {
    override fun process(
            context: PipelineState,
            stage: PipelineStage<Bitmap>?,
            result: PipelineResult<Bitmap>,
            publish: (result: PipelineResult<Bitmap>) -> Unit,
            transmitter: (result: PipelineResult<Bitmap>) -> Unit
    ) {
        // startedTimeMs receives the end time here. The cost is meaningful only if the start
        // processor ran earlier on the same state.
        context.startedTimeMs = System.currentTimeMillis()
        Log.e("Pipeline","MonitorEndProcessor total cost= " +(context.startedTimeMs-context.createdTimeMs))
        // The downstream call happens before the last log line, so that line follows any
        // synchronous work the transmitter does.
        transmitter(result)
        AppLogger.tag("ray44").info("MonitorEndProcessor $this ")
    }

    companion object {
        private val FACTORY = object : ProcessorFactory {
            override fun create(
                    processorKey: String,
                    processorConfig: ProcessorConfig
            ): NamedProcessor? {
                // No config is read, so every key gets a processor.
                return MonitorEndProcessor(processorKey)
            }

        }

        fun getFactory(): ProcessorFactory {
            return FACTORY
        }
    }
}
