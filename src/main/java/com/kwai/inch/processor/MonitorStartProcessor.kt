/*
 * Marks the start of a pipeline run by stamping the current time into createdTimeMs on the shared
 * state. MonitorEndProcessor later subtracts this value. The bitmap passes through untouched.
 */
package com.kwai.inch.processor

import android.graphics.Bitmap
import com.kwai.inch.pipeline.PipelineResult
import com.kwai.inch.pipeline.PipelineStage
import com.kwai.inch.pipeline.PipelineState
import com.kwai.inch.processor.config.ProcessorConfig
import com.kwai.inch.processor.query.ProcessorFactory
import com.kwai.modules.log.AppLogger

class MonitorStartProcessor(override val name: String) : NamedProcessor(name) {
    override fun process(
            context: PipelineState,
            stage: PipelineStage<Bitmap>?,
            result: PipelineResult<Bitmap>,
            publish: (result: PipelineResult<Bitmap>) -> Unit,
            transmitter: (result: PipelineResult<Bitmap>) -> Unit
    ) {
        AppLogger.info("begin process... ")
        // Must run before the end processor on the same state. Otherwise the logged cost is
        // computed from whatever createdTimeMs already held.
        context.createdTimeMs = System.currentTimeMillis()
        AppLogger.tag("ray44").info("MonitorStartProcessor $this ")
        transmitter(result)
    }

    companion object {
        private val FACTORY = object : ProcessorFactory {
            override fun create(
                    processorKey: String,
                    processorConfig: ProcessorConfig
            ): NamedProcessor? {
                // Ignores the config, so it never returns null.
                return MonitorStartProcessor(processorKey)
            }

        }

        fun getFactory(): ProcessorFactory {
            return FACTORY
        }
    }
}
