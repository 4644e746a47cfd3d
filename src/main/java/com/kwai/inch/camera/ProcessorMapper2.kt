/*
 * Same mapping as ProcessorMapper: each ProcessorHandler processes the stored context and bitmap
 * into a bitmap pair stream, and a null bitmap throws only once apply runs.
 */
package com.kwai.inch.camera

import android.graphics.Bitmap
import com.kwai.inch.processor.BitmapPair
import com.kwai.inch.processor.BitmapPipelineContext
import com.kwai.inch.processor.ProcessorHandler
import io.reactivex.functions.Function
import io.reactivex.r

internal class ProcessorMapper2<T, R>(
    private val pipelineContext: BitmapPipelineContext,
    private val bitmap: Bitmap?
) : Function<ProcessorHandler, r<out BitmapPair>> {
    override fun apply(it: ProcessorHandler): r<out BitmapPair> =
        it.process(pipelineContext, bitmap!!)
}
