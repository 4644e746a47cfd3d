/*
 * Wraps a 90-degree rotation of one bitmap as an observable source that emits the rotated result
 * once and then completes.
 */
package com.kwai.inch.camera

import android.graphics.Bitmap
import com.kwai.common.android.BitmapUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class BitmapRotateSubscriber(private val bitmap: Bitmap) : ObservableOnSubscribe<Bitmap> {
    override fun subscribe(emitter: ObservableEmitter<Bitmap>) {
        if (emitter.isDisposed) return
        try {
            // A null rotation result throws here, so the catch below reports it through onError.
            val rotateBitmap = BitmapUtils.rotateBitmap(bitmap, 90, false)!!
            emitter.onNext(rotateBitmap)
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }
}
