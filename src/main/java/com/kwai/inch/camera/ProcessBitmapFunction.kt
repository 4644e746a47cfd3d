/*
 * Rx mapping step that hands the fixed processor config and bitmap to whichever ProcessorHandler
 * comes through the stream. It returns that handler's result stream unchanged.
 */
package com.kwai.inch.camera

import android.graphics.Bitmap

import com.kwai.inch.processor.ProcessResult
import com.kwai.inch.processor.ProcessorContext
import com.kwai.inch.processor.ProcessorHandler

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class ProcessBitmapFunction(
    private val config: ProcessorContext,
    private val bitmap: Bitmap?
) : Function<ProcessorHandler, ObservableSource<out ProcessResult?>> {
    override fun apply(handler: ProcessorHandler): ObservableSource<out ProcessResult?> {
        // The bitmap is nullable in the constructor but is required here. A null throws inside
        // apply, and RxJava operators calling apply deliver that as onError.
        return handler.process(config, bitmap!!)
    }
}
