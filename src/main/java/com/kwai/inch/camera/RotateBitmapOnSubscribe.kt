/*
 * Rx source that emits one copy of the bitmap turned 90 degrees and then completes.
 */
package com.kwai.inch.camera

import android.graphics.Bitmap

import com.kwai.common.android.BitmapUtils

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class RotateBitmapOnSubscribe(
    private val source: Bitmap
) : ObservableOnSubscribe<Bitmap> {
    override fun subscribe(emitter: ObservableEmitter<Bitmap>) {
        // Skips the rotation entirely if the subscriber is already gone.
        if (emitter.isDisposed) {
            return
        }
        try {
            // A null result from the utility fails the !! and is reported through onError like any
            // other exception.
            val bitmap = BitmapUtils.rotateBitmapByDegree(source, 90)!!
            emitter.onNext(bitmap)
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }
}
