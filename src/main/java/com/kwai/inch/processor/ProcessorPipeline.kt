/*
 * A bitmap Pipeline whose process simply forwards to launch; its executors come from companion
 * defaults, set on class load to the default process and main-thread executors.
 */
package com.kwai.inch.processor

import android.graphics.Bitmap
import com.kwai.inch.pipeline.Pipeline
import com.kwai.inch.pipeline.PipelineResult
import com.kwai.inch.pipeline.defaultProcessExecutor
import com.kwai.inch.pipeline.mainThreadExecutor
import java.util.concurrent.Executor

class ProcessorPipeline private constructor() : Pipeline<Bitmap>() {

    fun process(callerContext: ProcessorContext, bitmap: Bitmap, publish: (PipelineResult<Bitmap>) -> Unit) {
        launch(callerContext, bitmap, publish)
    }

    companion object {

        private var workExecutor: Executor? = null
        private var resultExecutor: Executor? = null

        init {
            configure(defaultProcessExecutor, mainThreadExecutor)
        }

        /**
         * Changes defaults only for later create calls, since create reads them as default
         * arguments when called; existing pipelines keep theirs, and null is stored as given.
         */
        fun configure(work: Executor?, result: Executor?) {
            workExecutor = work
            resultExecutor = result
        }

        fun create(work: Executor? = workExecutor, result: Executor? = resultExecutor): ProcessorPipeline {
            return ProcessorPipeline().apply {
                this.setExecutors(work, result)
            }
        }
    }
}
