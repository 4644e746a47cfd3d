/*
 * Decodes the state's path into a bitmap scaled to the size from CameraConfigs.getSquareSize960()
 * and emits it once, then completes. An empty path or a failed decode leaves bitmap null, and the
 * non-null assertion then throws inside the try, so the subscriber gets onError.
 */
package com.kwai.inch.photo.filter

import android.graphics.Bitmap
import com.kwai.common.android.BitmapUtils
import com.kwai.inch.camera.CameraConfigs
import com.kwai.modules.log.AppLogger
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * 耗时操作 解码
 */
internal class BitmapDecoder(private val option: ImportPreviewState) : ObservableOnSubscribe<Bitmap> {
  override fun subscribe(emitter: ObservableEmitter<Bitmap>) {
    // Skips decoding when the subscriber was disposed before work began.
    if (emitter.isDisposed) return

    try {
      AppLogger.tag("tester01").error("任务 处理中   ${option.path} ")
      var bitmap: Bitmap? = null
      if (!option.path.isNullOrEmpty()) {
        val size = CameraConfigs.getSquareSize960()
        bitmap = BitmapUtils.decodeScaledBitmap(
          option.path!!, size.width, size.height, true
        )
      }
      if (bitmap == null) {
        AppLogger.tag("tester01").error("ImportPreviewFragment decodeBitmap is null , file path : ${option.path}")
      }
      emitter.onNext(bitmap!!)
      emitter.onComplete()
    } catch (e: Exception) {
      emitter.onError(e)
    }
  }
}
