/*
 * Drives still-image processing on top of a WesterosHandler render engine.
 * createEditServiceHandler must run first: it builds the engine, a VideoPublisher that feeds it, a
 * GL error listener and a PublishProcessor, which is created once and then pointed at each new
 * engine. getAlbumPreviewBitmap and processPrintBitmap copy the engine's effect and beauty
 * features and the filter from setFilterModel into a ProcessConfig. They run it through
 * ProcessorHandler on the background scheduler and deliver results on the main thread. The
 * isFirstFrame flag is shared state that these calls and configureFrameOption consume.
 */
package com.kwai.inch.photo

import android.graphics.Bitmap
import android.media.ExifInterface
import android.os.Build
import base.lib.app.AppContextHolder
import log.core.Logger2
import base.lib.rx.android.core.schedulers.SchedulerProvider
import com.kwai.camera.service.WesterosHandler
import com.kwai.camera.service.feature.beauty.BeautyFeature
import com.kwai.camera.service.feature.facemagic.FaceMagicFeature
import com.kwai.camera.service.westeros.PreviewController
import com.kwai.camerasdk.media.VideoPublisher
import com.kwai.camerasdk.models.ErrorCode
import com.kwai.camerasdk.render.RenderTarget
import com.kwai.camerasdk.stats.StatsHolder
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.view.toast.ToastUtils
import com.kwai.common.lang.CommonStringUtils
import com.kwai.inch.beauty.BeautyProcessor
import com.kwai.inch.camera.CameraConfigUtils
import com.kwai.inch.config.CachePaths
import com.kwai.inch.config.SharePreferenceUtils
import com.kwai.inch.home.cell.AnimCellCard
import com.kwai.inch.model.FilterModel
import com.kwai.inch.processor.ProcessConfig
import com.kwai.inch.processor.ProcessorHandler
import com.kwai.inch.report.BusinessReportHelper
import com.kwai.inch.report.model.GLErrorData
import com.kwai.inch.utils.CaptureResult
import com.kwai.inch.utils.LEVEL
import com.kwai.inch.utils.LoadConfig
import com.kwai.inch.utils.PictureSaveUtil
import com.kwai.modules.log.LogManager
import com.kwai.video.westeros.models.EffectCommand
import com.kwai.video.westeros.models.YlabModelPathConfig
import com.drarotro.inch.R
import io.reactivex.disposables.Disposable

class EditWestorHandler {
    /**
     * Engine for the current session, null before createEditServiceHandler and after
     * releaseEditService; the processing methods dereference it with !! and throw in that state.
     */
    var westerosHandler: WesterosHandler? = null; private set
    /**
     * Created and started once, then kept across releaseEditService so the next
     * createEditServiceHandler only swaps its engine and publisher.
     */
    private var publishProcessor: PublishProcessor? = null
    private var frameSink: VideoPublisher? = null
    /**
     * Set by the GL error listener on specific code 1285 and cleared only by
     * createEditServiceHandler or setRestartPending.
     */
    var isRestartPending: Boolean = false; private set
    private var filterModel: FilterModel? = null
    /**
     * Reset to true by createEditServiceHandler and setFilterModel; the two processing calls and
     * configureFrameOption each read it and set it false, so only the first of them after a reset
     * is marked as a first frame.
     */
    var isFirstFrame: Boolean = true; private set

    /**
     * Maps the model name to the model directory string followed by that name, so the engine's
     * resource manager can find the model; nothing is set when the manager is null.
     */
    private fun configureYlabModelPath(handler: PreviewController) {
        val hashMap = HashMap<String, String>()
        hashMap[CachePaths.getModelName()] = CachePaths.getModelDir() + CachePaths.getModelName()
        val resourceManager = handler.getWesteros().resourceManager
        resourceManager?.setYlabModelPathConfig(YlabModelPathConfig.newBuilder()
            .putAllMap(hashMap).build())
    }

    /**
     * Builds a new engine, releasing any current one first; the optional RenderTarget is passed
     * straight to the WesterosHandler constructor.
     */
    fun createEditServiceHandler(daenerys: RenderTarget? = null): WesterosHandler {
        Logger2.info("ray", javaClass.simpleName + "  createEditServiceHandler")
        // Flags are reset so the new session starts with a first frame and no pending restart.
        isFirstFrame = true
        isRestartPending = false
        if (westerosHandler != null) {
            releaseEditService()
        }

        val westerosConfig = CameraConfigUtils.createWesterosConfig()
        val westerosHandler = WesterosHandler(AppContextHolder.getAppContext(), westerosConfig, daenerys)
        // A fresh publisher is made for each engine and wired as a source into its Daenerys; the
        // !! throws if the handler exposes none.
        frameSink = VideoPublisher()
        frameSink?.addSink(westerosHandler.getDaenerys()!!)
        westerosHandler.getDaenerys()?.let { engine ->
            engine.getStatsHolder()?.let {
                it.setOnErrorListener(object : StatsHolder.OnErrorListener {
                    override fun onReportError(errorCode: ErrorCode?, specificCode: Int, errorMessage: String?) {
                        val gLErrorData = GLErrorData()
                        // Only specific code 1285 changes state: it requests a restart and, unless
                        // the level is already MIDDLE, stores quality level 2 and switches
                        // LoadConfig to MIDDLE; every code, 1285 included, is then reported.
                        when (specificCode) {
                            1285 -> {
                                isRestartPending = true
                                if (LoadConfig.getLevel() != LEVEL.MIDDLE) {
                                    SharePreferenceUtils.setQualityLevel(2)
                                    LoadConfig.setLevel(LEVEL.MIDDLE)
                                }
                            }
                        }
                        gLErrorData.apply {
                            setErrorCode(errorCode.toString())
                            setSpecificCode(specificCode.toString())
                            message = errorMessage
                            setModelName(Build.MODEL)
                            // Filter fields come from the latest setFilterModel, so they are null
                            // if an error arrives before a filter is set.
                            setFilter_name(filterModel?.displayName)
                            filter_id = filterModel?.materialId
                        }
                        BusinessReportHelper.getInstance()
                            .reportGLError(gLErrorData)
                        Logger2.info("ray",
                            "${this@EditWestorHandler.javaClass.simpleName}  errorCode $errorCode i $specificCode s $errorMessage")
                    }
                })
            }
        }
        configureYlabModelPath(westerosHandler.getPreviewController())
        // The field is assigned before the processor is wired so both refer to the same new
        // engine.
        this@EditWestorHandler.westerosHandler = westerosHandler
        // The processor thread is started only once; later calls only point it at the new engine
        // and publisher.
        if (publishProcessor == null) {
            publishProcessor = PublishProcessor("edit").apply {
                this.westerosHandler = westerosHandler
                publisher = frameSink
                start()
            }
        } else {
            publishProcessor!!.westerosHandler = westerosHandler
            publishProcessor!!.publisher = frameSink
        }
        return westerosHandler
    }

    /**
     * Builds a label from the EXIF aperture and exposure time, or returns null when either tag is
     * missing or the EXIF is null; e.g. F-number 2.2 and exposure 0.008 give 1/0.008 = 125 and the
     * label M F2.2 1/125.
     */
    private fun formatExposureInfo(exifInterface: ExifInterface?): String? {
        val fNumber = if (Build.VERSION.SDK_INT >= 24) {
            exifInterface?.getAttribute(ExifInterface.TAG_F_NUMBER)
        } else {
            exifInterface?.getAttribute(ExifInterface.TAG_F_NUMBER)
        }
        var exposureTime = exifInterface?.getAttribute(ExifInterface.TAG_EXPOSURE_TIME)
        if (CommonStringUtils.isNotEmpty(fNumber) && CommonStringUtils.isNotEmpty(exposureTime)) {
            // If the exposure value does not parse as a number, the raw tag text stays in the
            // label.
            try {
                exposureTime = String.format("1/%d",
                    (1 / exposureTime!!.toFloat()).toInt())
            } catch (e: Exception) {
            }
            return "M F$fNumber $exposureTime"
        }
        return null
    }

    /**
     * Releases the engine and detaches it from the processor but leaves the processor thread
     * running for reuse by createEditServiceHandler.
     */
    fun releaseEditService() {
        Logger2.info("ray", javaClass.simpleName + "  releaseEditService")
        westerosHandler?.release()
        westerosHandler = null
        publishProcessor?.westerosHandler = null
        publishProcessor?.publisher = null
        publishProcessor?.faceMagicConfig = null
        publishProcessor?.setPreviewView(null)
    }

    /**
     * Detaches everything from the processor and calls quit on it; unlike releaseEditService it
     * does not release the engine.
     */
    fun releaseProcessor() {
        publishProcessor?.westerosHandler = null
        publishProcessor?.publisher = null
        publishProcessor?.faceMagicConfig = null
        publishProcessor?.quit()
    }

    /**
     * Stores the filter used by processing and error reports, resets the first-frame flag and
     * forwards the filter's capture face magic config to the processor if there is one.
     */
    fun setFilterModel(filterModel: FilterModel) {
        this.filterModel = filterModel
        isFirstFrame = true
        this.publishProcessor?.faceMagicConfig = filterModel.captureFaceMagicConfig
    }

    fun setRestartPending(restartPending: Boolean) {
        isRestartPending = restartPending
    }

    /**
     * Renders an album preview: needs an engine, a filter from setFilterModel (else
     * IllegalArgumentException) and a non-null bitmap (else the !! throws); processing runs on the
     * background scheduler and the result bitmap or error reaches the callbacks on the main
     * thread.
     */
    fun getAlbumPreviewBitmap(bitmap: Bitmap?,
                              exifInterface: ExifInterface?,
                              success: (Bitmap) -> Unit,
                              failure: (Throwable) -> Unit): Disposable {
        Logger2.debug("ray",
            javaClass.simpleName + "  getAlbumPreviewBitmap bitmap " + bitmap?.isRecycled)
        val faceEffectFeature = westerosHandler!!.getFeature("EffectFeature")!! as FaceMagicFeature
        val beautyFeature = westerosHandler!!.getFeature("BeautyFeature")!! as BeautyFeature
        val filterModel = filterModel ?: throw IllegalArgumentException("未应用任何滤镜")

        val controller = ProcessConfig()
        controller.setFaceMagicFeature(faceEffectFeature)
        controller.setBeautyFeature(beautyFeature)
        // The provider reads the field only when invoked, so it uses whichever engine is current
        // at processing time.
        controller.setDaenerysProvider { westerosHandler!!.getDaenerys()!! }
        // Preview output is not saved, while processPrintBitmap saves through PictureSaveUtil.
        controller.setNeedSave(false)
        controller.setVideoPublisher(frameSink)
        if (isFirstFrame) {
            isFirstFrame = false
            controller.setFirstFrame(true)
        } else {
            controller.setFirstFrame(false)
        }
        // Scene type 1202 is used for this path and 1201 for processPrintBitmap.
        controller.setSceneType(1202)
        controller.setRealtime(false)
        controller.setExposureInfo(formatExposureInfo(exifInterface))
        controller.setBeautyLevel(BeautyProcessor.BeautyLevel.fromValue(SharePreferenceUtils.getBeautyLevel()))


        return ProcessorHandler.prepare(filterModel)
            .flatMap {
                it.handle(controller, bitmap!!)
            }
            .subscribeOn(SchedulerProvider.background())
            .observeOn(SchedulerProvider.main(), true)
            .subscribe({
                Logger2.debug("ray", "${javaClass.simpleName}  getAlbumPreviewBitmap suc bitmap ${it.getBitmap()}  ${it.getBitmap()?.isRecycled}")
                success(it.getBitmap())
            }, {
                Logger2.debug("ray", "${javaClass.simpleName}  getAlbumPreviewBitmap throwable $it")
                failure(it)
            })
    }

    /**
     * Processes a captured bitmap with the current filter, effect commands and watermark choice,
     * saves it, and reports a CaptureResult or error on the main thread, where a failure also
     * shows a toast.
     */
    fun processPrintBitmap(bitmap: Bitmap?,
                           exifInterface: ExifInterface?,
                           listEffect: MutableList<EffectCommand>?,
                           isOverLayWatermark: Boolean,
                           success: ((CaptureResult) -> Unit)?,
                           failure: ((Throwable) -> Unit)?): Disposable? {
        // An invalid bitmap ends the call before any engine access: capture is re-enabled, a toast
        // shows, failure is called and null is returned instead of a Disposable.
        if (!BitmapUtils.isValid(bitmap)) {
            AnimCellCard.setCaptureEnabled(true)
            ToastUtils.show(R.string.capture_fail)
            failure?.invoke(IllegalStateException("Bitmap 被回收了！"))
            Logger2.debug("ray44", "${javaClass.simpleName} 拍摄出错 Bitmap 被回收了")
            return null
        }
        // Unlike the preview path, this one also applies the stored filter value and sets the
        // scene type on the face magic feature itself.
        val filterModel = filterModel ?: throw IllegalArgumentException("未应用任何滤镜")
        val controller = ProcessConfig()
        val faceEffectFeature = westerosHandler!!.getFeature("EffectFeature")!! as FaceMagicFeature
        val beautyFeature = westerosHandler!!.getFeature("BeautyFeature")!! as BeautyFeature
        controller.setVideoPublisher(frameSink)
        controller.setFaceMagicFeature(faceEffectFeature)
        controller.setBeautyFeature(beautyFeature)
        controller.setDaenerysProvider { westerosHandler!!.getDaenerys()!! }
        faceEffectFeature.setSceneType(1201)
        if (isFirstFrame) {
            isFirstFrame = false
            controller.setFirstFrame(true)
        } else {
            controller.setFirstFrame(false)
        }
        controller.setSceneType(1201)
        controller.setRealtime(false)
        controller.setFilterValue(SharePreferenceUtils.getFilterValue(filterModel))
        controller.setExposureInfo(formatExposureInfo(exifInterface))
        controller.setEffectCommands(listEffect)
        controller.setOverlayWatermark(isOverLayWatermark)
        controller.setBeautyLevel(BeautyProcessor.BeautyLevel.fromValue(SharePreferenceUtils.getBeautyLevel()))
        // Mutable so the timing logs can measure prepareProcessor first and then handle on its
        // own.
        var startTime = System.currentTimeMillis()
        return ProcessorHandler.prepareProcessor(filterModel!!, false)
            .flatMap {
                LogManager.withTag("ray71").log("prepareProcessor t2 = ${System.currentTimeMillis() - startTime}")
                startTime = System.currentTimeMillis()
                // The handled result is moved back to the background scheduler so the save step
                // does not run on the thread that handle emits on.
                it.handle(controller, bitmap!!)
                    .observeOn(SchedulerProvider.background())
            }
            .flatMap {
                LogManager.withTag("ray71")
                    .log(" it.handle t2 = ${System.currentTimeMillis() - startTime}")
                Logger2.debug("ray",
                    "${javaClass.simpleName} PictureSaveUtil.saveBitmap(it, filterModel) ${filterModel.materialId}")
                // Saving produces the CaptureResult that success receives.
                PictureSaveUtil.saveBitmap(it, filterModel)
            }
            .observeOn(SchedulerProvider.main(), true)
            .subscribe({
                Logger2.debug("ray",
                    "${javaClass.simpleName}  processPrintBitmap succes")
                success?.invoke(it)
            }, {
                Logger2.debug("ray",
                    "${javaClass.simpleName}  processPrintBitmap throwable $it")
                Logger2.debug("ray44", "拍摄出错 $it")
                failure?.invoke(it)
                ToastUtils.show(R.string.print_fail)
            })
    }

    /**
     * Hands the bitmap to the processor asynchronously; nothing happens when no processor exists.
     */
    fun submitBitmap(bitmap: Bitmap?) {
        publishProcessor?.publishBitmapAsync(bitmap)
    }

    /**
     * Null when no processor has been created yet.
     */
    fun isProcessorActive(): Boolean? {
        return publishProcessor?.isProcessing
    }

    /**
     * Enables the option only for the first frame since the last reset and consumes the flag; the
     * option is published either way, unless there is no processor.
     */
    fun configureFrameOption(option: PublishProcessor.PublishFrameOption) {
        if (isFirstFrame) {
            option.enabled = true
            isFirstFrame = false
        } else {
            option.enabled = false
        }
        publishProcessor?.publishFrame(option)
    }
}
