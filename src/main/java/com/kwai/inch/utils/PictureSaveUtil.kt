/*
 * Saves a processed picture in up to three places and reports the result through an RxJava
 * Observable. The internal copy is written synchronously inside subscribe. Only after it succeeds
 * is a Runnable handed to AppExecutors to write the external copy, notify the gallery and copy it
 * to the share path. Subscribers get a SaveResult once the internal save succeeds, or an error,
 * after which all three paths are deleted.
 */
package com.kwai.inch.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.ThreadUtils
import com.kwai.common.io.FileUtils
import com.kwai.inch.config.FilePathConfig
import com.kwai.inch.model.FilterModel
import com.kwai.inch.processor.ProcessResult
import com.kwai.inch.processor.config.BackgroundColorProcessConfig
import com.kwai.modules.log.Logger
import analytics.config.LogHelper
import app.concurrent.AppExecutors
import app.globals.AppGlobals
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File

object PictureSaveUtil {

    /**
     * Nothing is subscribed here; the work runs on whatever scheduler subscribes to the returned
     * Observable.
     */
    fun saveBitmap(bitmapResult: ProcessResult, filter: FilterModel): Observable<SaveResult> {
        return Observable.create(object : ObservableOnSubscribe<SaveResult> {
            override fun subscribe(emitter: ObservableEmitter<SaveResult>) {
                // A subscriber that has already disposed gets no work done and no events.
                if (emitter.isDisposed) {
                    return
                }


                val t1 = System.currentTimeMillis()
                try {
                    // The external picture prefers extraBitmap. Without it, the main bitmap is
                    // used with the external background color.
                    val externalSourceBitmap = bitmapResult.extraBitmap ?: bitmapResult.bitmap
                    ThreadUtils.checkWorkThread()
                    // A filter without processConfig makes the Throwable catch below deliver this
                    // exception through onError.
                    val config = filter.processConfig ?: throw IllegalArgumentException("Required value was null.")

                    val externalPicPath = FilePathConfig.createNewImagePath()
                    val internalPicPath = FilePathConfig.getInternalPicturePath()
                    val sharePicPath = FilePathConfig.getSharePicturePath()
                    val bgColorProcessor =
                        config.getProcessConfig("backgroundColor", BackgroundColorProcessConfig::class.java)

                    // Without a backgroundColor config both colors stay transparent, and DrawColor
                    // saves the bitmap unchanged.
                    var internalColor = Color.TRANSPARENT
                    var externalColor = Color.TRANSPARENT
                    if (bgColorProcessor != null) {
                        internalColor = bgColorProcessor.safeInternalColor
                        externalColor = bgColorProcessor.safeExternalColor
                    }
                    //保存内存图片
                    val (saveInternalSuccess, _) = DrawColor.invoke(
                        internalColor, internalPicPath, bitmapResult.bitmap
                    )
                    // The internal save goes through DrawColor with internalColor, and its success
                    // alone decides whether anything is emitted.
                    if (saveInternalSuccess) {
                        // Nothing here waits on this Runnable. The emitted external and share
                        // paths may name files not yet written, and a failure inside it is only
                        // logged, never sent to the emitter.
                        AppExecutors.execute(Runnable {
                            //内存图片保存成功后异步保存外存图片
                            try {
                                var saveExternalSuccess: Boolean
                                // extraBitmap is saved as is, without any background color. Only
                                // the fallback path applies externalColor.
                                if (bitmapResult.extraBitmap != null) {
                                    saveExternalSuccess =
                                            BitmapUtils.saveBitmap(
                                                bitmapResult.extraBitmap,
                                                externalPicPath,
                                                100,
                                                Bitmap.CompressFormat.JPEG
                                            ) != null
                                } else {
                                    saveExternalSuccess =
                                            DrawColor.invoke(externalColor, externalPicPath, externalSourceBitmap).first
                                }

                                // The share copy is made only from a successfully written external
                                // file, after the gallery has been told about it.
                                if (saveExternalSuccess) {
                                    GalleryUtils.notifyGallery(
                                        AppGlobals.context,
                                        externalPicPath
                                    )
                                    //保存外存图片成功后复制到分享图片的路径
                                    FileUtils.copyFile(
                                        File(externalPicPath),
                                        File(sharePicPath)
                                    )
                                } else {
                                    LogHelper.info("PictureSaveUtil", "async save external failed")
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                LogHelper.info("PictureSaveUtil", "async save external e=$e")
                            }


                        })
                        // The result carries the original bitmap, not the color-filled one
                        // DrawColor wrote.
                        val saveResult = SaveResult(
                            bitmapResult.bitmap,
                            internalPicPath, externalPicPath,
                            sharePicPath
                        )

                        emitter.onNext(saveResult)
                        emitter.onComplete()
                    } else {
                        // Clears all three paths so a failed save leaves no partial files, then
                        // signals the error.
                        FileUtils.deleteFile(externalPicPath)
                        FileUtils.deleteFile(internalPicPath)
                        FileUtils.deleteFile(sharePicPath)
                        emitter.onError(IllegalStateException("Save Bitmap Failed"))
                    }
                    // Elapsed time is logged only when no exception was thrown.
                    val t2 = System.currentTimeMillis()
                    Logger.tag("ray71").info(" saveBitmap t2 = "+(t2-t1))
                } catch (e: OutOfMemoryError) {
                    emitter.onError(e)
                    // The error is delivered first, then the runtime is asked to collect garbage.
                    System.gc()
                } catch (e: Throwable) {
                    emitter.onError(e)
                }

            }
        })
    }

}
