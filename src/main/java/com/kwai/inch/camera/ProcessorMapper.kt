/*
 * Reactive mapping step that hands the stored pipeline context and bitmap to each ProcessorHandler
 * and returns the bitmap pair stream it produces; the bitmap must be non-null when apply runs.
 */
package com.kwai.inch.camera

import android.graphics.Bitmap
import com.kwai.inch.processor.BitmapPair
import com.kwai.inch.processor.BitmapPipelineContext
import com.kwai.inch.processor.ProcessorHandler
import io.reactivex.functions.Function
import io.reactivex.r

internal class ProcessorMapper<T, R>(
    private val pipelineContext: BitmapPipelineContext,
    private val bitmap: Bitmap?
) : Function<ProcessorHandler, r<out BitmapPair>> {
    override fun apply(it: ProcessorHandler): r<out BitmapPair> =
        it.process(pipelineContext, bitmap!!)
}
