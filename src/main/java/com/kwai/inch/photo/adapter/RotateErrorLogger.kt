/*
 * The error handler for frame rotation, which only logs the throwable under a fixed tag.
 */
package com.kwai.inch.photo.adapter

import com.kwai.modules.log.AppLogger
import io.reactivex.functions.Consumer

internal object RotateErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        AppLogger.withTag("ray13").error("rotatePhotoFrame  $throwable")
    }
}
