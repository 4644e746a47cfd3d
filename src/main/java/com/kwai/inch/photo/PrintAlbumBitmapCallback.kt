/*
 * Handles the album bitmap produced for one print item. A valid bitmap goes through the edit
 * handler with that photo's effect command. The result is saved and reported under a new order
 * number. The print step then finishes either directly or from the print image handler's
 * completion callback. An invalid bitmap, a processing error, or a handler that is gone once the
 * result arrives all end in resetForPrintError.
 */
package com.kwai.inch.photo

import android.graphics.Bitmap

import com.kwai.common.android.BitmapUtils
import com.kwai.inch.photo.adapter.PhotoEditState
import com.kwai.inch.report.BusinessReportHelper
import com.kwai.inch.utils.CaptureResult
import com.kwai.middleware.azeroth.utils.DeviceIDUtil
import com.kwai.modules.log.LogManager
import com.kwai.video.westeros.models.EffectCommand

import log.core.Logger2

import kotlin.jvm.internal.Ref

class PrintAlbumBitmapCallback(
    private val fragment: ImportEditPhotoFragment,
    private val previewPicData: PhotoEditState,
    private val index: Int,
    private val nextIndex: Ref.IntRef
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        if (BitmapUtils.isValid(bitmap)) {
            LogManager.LogHelper.tag("alex71")
                .debug("111 w " + bitmap!!.width + " h " + bitmap.height + " bitmap size " + bitmap.byteCount / 1024f / 1024 + " M")
            val effectCommandList = ArrayList<EffectCommand>()
            // unlock is true only when isSelected() returns false; true or null both give false.
            val unlock = previewPicData.isSelected()?.not() ?: false
            effectCommandList.add(
                fragment.importViewModel.buildEffectCommand(
                    previewPicData
                )
            )

            // Null when the import view model has no edit handler, in which case no processing
            // starts and nothing is added to the disposables.
            val saveResultDisposable =
                fragment.importViewModel.editWestorHandler?.processPrintBitmap(
                    bitmap,
                    null,
                    effectCommandList,
                    unlock,
                    { saveResult: CaptureResult ->
                        val orderNumber =
                            DeviceIDUtil.getDeviceId(fragment.requireActivity().applicationContext) + System.currentTimeMillis()
                        // orderNumber joins the device ID and the current time in milliseconds as
                        // text, so "d1" and 1234 give "d11234"; the same value goes into the saved
                        // record and into the print report.
                        val albumRecord = fragment.saveResult(
                            saveResult,
                            fragment.filterViewModel.filterModelData.value,
                            orderNumber
                        )

                        // report print
                        BusinessReportHelper.instance.reportPrint(
                            fragment.filterViewModel.filterModelData.value,
                            fragment.filterViewModel.pageSource,
                            orderNumber
                        )

                        Logger2.debug("alex", fragment.javaClass.simpleName + " 打印图片完成 " + index)
                        LogManager.LogHelper.tag("alex30")
                            .debug("打印图片完成 $index")
                        val vm = fragment.importViewModel
                        val handler = vm?.editWestorHandler
                        if (handler == null) {
                            fragment.resetForPrintError("mWesterOsHanlder 打印出错 $index ")
                        } else {
                            // With a restart pending, the edit service is released and the state
                            // cleared before the step finishes, so the capture step is skipped.
                            if (handler.isRestartPending) {
                                LogManager.LogHelper.tag("alex111").error("mImportIsGLError ")
                                handler.releaseEditService() //释放EditService
                                handler.clearState()
                                fragment.onPrintTaskFinished(nextIndex.element, index)
                            } else {
                                // Otherwise onPrintTaskFinished runs from the print image
                                // handler's completion callback, after it has received the saved
                                // result and the album record.
                                fragment.printImageHandler?.onCaptureFinish(
                                    fragment.binding.printContainer,
                                    saveResult,
                                    albumRecord,
                                    object : (Any) -> Unit {
                                        override fun invoke(p1: Any) {
                                            // nextIndex.element is read at callback time, so this
                                            // uses the shared counter's value when the callback
                                            // fires, not its value when this object was built.
                                            fragment.onPrintTaskFinished(
                                                nextIndex.element,
                                                index
                                            )
                                        }
                                    })
                            }
                        }
                    }, { throwable: Throwable ->
                        fragment.resetForPrintError("index $index error $throwable")
                    }
                )
            if (saveResultDisposable != null) {
                // The processing subscription is tied to the fragment's disposables.
                fragment.disposables().add(saveResultDisposable)
            }
        } else {
            fragment.resetForPrintError(fragment.javaClass.simpleName + " getAlbumBitmap fun error " + index + " ")
        }
    }
}
