/*
 * Rx mapping step that runs the given ProcessorHandler on the bitmap and logs stage timing.
 */
package com.kwai.inch.camera

import android.graphics.Bitmap

import com.kwai.inch.processor.ProcessResult
import com.kwai.inch.processor.ProcessorContext
import com.kwai.inch.processor.ProcessorHandler
import com.kwai.modules.log.AppLogger

import app.concurrent.rx.RxSchedulers

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

import kotlin.jvm.internal.Ref

/**
 * startTime is a LongRef shared with the caller, so a timestamp written here is seen by whatever
 * reads it next.
 */
internal class TimedProcessBitmapFunction(
    private val startTime: Ref.LongRef,
    private val config: ProcessorContext,
    private val bitmap: Bitmap?
) : Function<ProcessorHandler, ObservableSource<out ProcessResult?>> {
    override fun apply(handler: ProcessorHandler): ObservableSource<out ProcessResult?> {
        // Logs the milliseconds since startTime, then resets startTime to now so the next
        // measurement starts from this point.
        AppLogger.withTag("trace71").info("prepareProcessor t2 = ${(System.currentTimeMillis() - startTime.element)}")
        startTime.element = System.currentTimeMillis()
        // The processor's output is moved to the IO scheduler, so later operators run there.
        return handler
                .process(config, bitmap!!)
                .observeOn(RxSchedulers.ioScheduler())
    }
}
