/*
 * Runs a dedicated handler thread that turns bitmaps into CPU video frames and feeds them to a
 * VideoPublisher, optionally loading a face-magic effect and applying beauty settings first. Work
 * is serialized: submit starts an option when idle and queues the rest in pendingOptions, and
 * onRenderFinished takes the next one and schedules it through the single reused FrameTask.
 * processFrame picks the effect or direct path, and processOption does the makeup-dependent
 * publishing, using processFaceFrame and BitmapTask for repeated pushes. start must run before any
 * work is posted, and the publisher, westeros handler and config setters must be called
 * beforehand.
 */
package com.kwai.inch.photo

import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.kwai.camera.service.FaceDetectorHolder
import com.kwai.camera.service.WesterosHandler
import com.kwai.camera.service.feature.beauty.BeautyFeature
import com.kwai.camera.service.feature.facemagic.FaceMagicEffectResource
import com.kwai.camera.service.feature.facemagic.FaceMagicFeature
import com.kwai.camerasdk.media.VideoPublisher
import com.kwai.camerasdk.models.Transform
import com.kwai.camerasdk.models.VideoFrameSource
import com.kwai.camerasdk.render.VideoTextureView
import com.kwai.camerasdk.video.VideoFrame
import com.kwai.camerasdk.videoCapture.FrameBuffer
import com.kwai.common.android.BitmapUtils
import com.kwai.inch.beauty.BeautyProcessor
import com.kwai.inch.config.SharePreferenceUtils
import com.kwai.inch.processor.config.FaceMagicProcessConfig
import com.kwai.inch.utils.BitmapCopier
import com.kwai.modules.log.LogManager
import com.kwai.video.westeros.models.EffectCommand
import com.kwai.video.westeros.models.EffectDescription
import com.kwai.video.westeros.models.EffectResource
import com.drarotro.inch.R
import log.core.Logger2
import java.nio.ByteBuffer
import kotlin.random.Random

class PublishProcessor(name: String) : HandlerThread(name) {

    /**
     * Created in start on this thread's looper; before that it is null and every post through it
     * is silently skipped.
     */
    private var handler: ProcessHandler? = null
    private var publisher: VideoPublisher? = null
    private var westerosHandler: WesterosHandler? = null
    private var previewView: VideoTextureView? = null

    /**
     * FIFO of options that arrived while one was in flight; it is emptied by an idle submit and by
     * the exception path in processFrame.
     */
    private var pendingOptions = mutableListOf<PublishFrameOption>()
    /**
     * True from an idle submit until onRenderFinished finds the queue empty or processFrame
     * catches an exception.
     */
    private var processing = false
    /**
     * One runnable is reused, so each scheduleFrame overwrites its option; a post that has not run
     * yet will see only the latest option.
     */
    private var frameTask: FrameTask? = null
    private var faceMagicConfig: FaceMagicProcessConfig? = null

    private var bitmapTask: BitmapTask? = null

    override fun start() {
        super.start()
        handler = ProcessHandler(looper)
    }

    fun setPublisher(videoPublisher: VideoPublisher?) {
        publisher = videoPublisher
    }

    fun setWesterosHandler(handler: WesterosHandler?) {
        westerosHandler = handler
    }

    fun setPreviewView(view: VideoTextureView?) {
        previewView = view
    }

    fun setFaceMagicConfig(config: FaceMagicProcessConfig?) {
        faceMagicConfig = config
    }

    fun isProcessing(): Boolean = processing

    /**
     * Removing before re-posting means an unrun publish is replaced, so only the newest bitmap and
     * callback survive; processFaceFrame depends on each run finishing before it calls again.
     */
    fun publishBitmapAsync(bitmap: Bitmap, callback: ((String) -> Unit)? = null) {
        if (bitmapTask == null) {
            bitmapTask = BitmapTask()
        }
        bitmapTask?.setBitmap(bitmap)
        bitmapTask?.setCallback(callback)
        handler?.removeCallbacks(bitmapTask)
        handler?.post(bitmapTask)
    }

    /**
     * Advances the queue after a frame completes and does nothing while idle. Example: A finishes
     * with queue [B, C], so B is scheduled and the queue becomes [C]. The finished option's
     * callback and tag are cleared so a later render callback from its view cannot fire them
     * again.
     */
    @Synchronized
    fun onRenderFinished(option: PublishFrameOption?) {
        if (!processing) {
            return
        }
        if (pendingOptions.isEmpty()) {
            processing = false
            Logger2.debug(
                "ray44",
                "回调结束 无" + Thread.currentThread().name + " " + option?.tag
            )
            return
        }
        Logger2.debug(
            "ray44",
            "回调结束 有数据 " + Thread.currentThread().name + " " + option?.tag
        )
        val next = pendingOptions.removeAt(0)
        if (next == null) {
            Logger2.debug("ray44", "回调结束 error next is null")
            processing = false
            return
        }
        Logger2.debug("ray44", "handle next " + Thread.currentThread().name + " " + next.tag)
        option?.callback = null
        option?.tag = null
        scheduleFrame(next)
    }

    /**
     * Example: submit A while idle and A is scheduled at once; submitting B and C while A runs
     * gives the queue [B, C]. Any stale queue is dropped when starting from idle.
     */
    @Synchronized
    fun submit(option: PublishFrameOption) {
        val start = System.currentTimeMillis()
        if (processing) {
            Logger2.debug(
                "ray44",
                "任务开始 " + "处理中 " + "add  " + pendingOptions.size + " "
            )
            pendingOptions.add(option)
        } else {
            Logger2.debug(
                "ray44",
                "任务开始 " + "无任务 " + "开始 " + "  " + pendingOptions.size + " "
            )
            pendingOptions.clear()
            processing = true
            scheduleFrame(option)
        }
    }

    /**
     * Runs on the handler thread from FrameTask. The enabled path applies beauty, asks for the
     * configured effect to load and publishes once, and the load listener continues into
     * processOption. The disabled path binds the preview, publishes twice and finishes
     * immediately.
     */
    fun processFrame(option: PublishFrameOption) {
        try {
            if (option.isEnabled) {
                val filterHandler = westerosHandler!!.getFeature("EffectFeature")!! as FaceMagicFeature
                val beautyHandler = westerosHandler!!.getFeature("BeautyFeature")!! as BeautyFeature

                val beautyHandler2 = beautyHandler as BeautyFeature

                // The beauty level is read from shared preferences on every frame, so a changed
                // setting takes effect on the next submit.
                BeautyProcessor().applyBeauty(
                    beautyHandler2,
                    BeautyProcessor.BeautyLevel.fromValue(SharePreferenceUtils.getBeautyLevel())
                )


                filterHandler.setEffectState(1202)
                val resource = EffectResource.newBuilder()
                    .setAssetDir(faceMagicConfig!!.getPath())
                    .setIndexFile(faceMagicConfig!!.getIndexFile())
                    .build()
                val effectResource = FaceMagicEffectResource(resource)
                LogManager.getLogger("ray71")
                    .log("process thread " + Thread.currentThread().name + " w " + option.bitmap?.width + " h " + option.bitmap?.height + " bitmap size " + option.bitmap?.byteCount)

                // The face detector is reset so that each still image is detected fresh and not
                // tracked from the previous one.
                FaceDetectorHolder.getHandle()?.context?.resetVideoDetector()
                FaceDetectorHolder.getHandle()?.context?.setFirstFrameValid(true)

                // Loading is asynchronous, so the listener may fire after the publish below has
                // already happened.
                filterHandler?.loadEffect(effectResource, object : FaceMagicFeature.EffectLoadListener {
                    override fun onLoadEffectSuccess(effectResource: FaceMagicEffectResource) {
                        LogManager.getLogger("ray71")
                            .log("process thread " + Thread.currentThread().name + " onLoadEffectSuccess")
                        filterHandler.setEffectState(1202)
                        // Commands are applied only on success; on failure processOption still
                        // runs so the queue keeps moving.
                        option.commands?.forEach {
                            filterHandler.applyEffectCommand(it)
                        }

                        processOption(option)
                    }

                    override fun onLoadEffectFail(
                        effectResource: FaceMagicEffectResource,
                        effectDescription: EffectDescription
                    ) {
                        LogManager.getLogger("ray71")
                            .log("process thread " + Thread.currentThread().name + " onLoadEffectFail")
                        processOption(option)
                    }

                })

                LogManager.getLogger("ray71")
                    .log("process thread " + Thread.currentThread().name + " .publishMediaFrame(imageFrame)")
                // This publish happens right after the load request, independently of the
                // listener's outcome.
                val videoFrame = buildVideoFrame(option.bitmap!!, false)
                publisher!!.publishMediaFrame(videoFrame)


            } else {
                updatePreviewView(option.textureView)
                val filterHandler = westerosHandler!!.getFeature("EffectFeature")!! as FaceMagicFeature
                filterHandler.setEffectState(1202)

                // The render callback only notifies the caller. onRenderFinished is called
                // directly below, so the next option may be scheduled before this frame has
                // rendered.
                val callback = option.callback
                option.textureView
                    ?.setOnNextFrameRenderedCallback {
                        Logger2.debug("ray44", "videoTextureView xuan ran  ")
                        callback?.invoke("")
                    }

                publishBitmap(option.bitmap!!)
                publishBitmap(option.bitmap!!)
                onRenderFinished(option)
            }


        } catch (e: Exception) {
            // Any exception, such as a null config, a missing feature or a recycled bitmap,
            // reports an empty string to the caller and discards all queued options, leaving the
            // processor idle.
            option.callback?.invoke("")
            synchronized(this) {
                pendingOptions.clear()
                processing = false
            }
        }
    }

    /**
     * Makeup off: publishes once and finishes from the next render callback. Makeup on with an
     * enabled option: if the drawable decodes, that priming image is pushed three times, then the
     * real bitmap three times, then once more before finishing. Otherwise the real bitmap is
     * pushed three times, then twice more, and the option finishes 250 ms after the next render.
     */
    private fun processOption(option: PublishFrameOption) {
        val faceMagicConfig = faceMagicConfig!!
        if (faceMagicConfig.getEnableMakeup()) {
            if (option.isEnabled) {
                LogManager.getLogger("ray35").log("第一次推针")
                val firstBitmap = BitmapUtils.decodeResource(R.drawable.face_dis_spe, 0, 0)
                if (BitmapUtils.isBitmapAvailable(firstBitmap)) {
                    processFaceFrame(0, firstBitmap!!) {
                        processFaceFrame(0, option.bitmap!!) {

                            updatePreviewView(option.textureView)

                            publishBitmap(option.bitmap!!)
                            Logger2.debug("ray44", "videoTextureView xuan ran0  ")
                            option.callback?.invoke("")
                            onRenderFinished(option)
                        }
                    }
                } else {
                    processFaceFrame(0, option.bitmap!!) {

                        updatePreviewView(option.textureView)

                        option.textureView
                            ?.setOnNextFrameRenderedCallback {
                                Logger2.debug("ray44", "videoTextureView xuan ran 1 ")

                                // Reporting and advancing wait 250 ms after the render instead of
                                // happening in the render callback itself.
                                handler?.postDelayed({
                                    option.callback?.invoke("")
                                    onRenderFinished(option)
                                }, 250)

                            }
                        publishBitmap(option.bitmap!!)

                        publishBitmap(option.bitmap!!)
                    }
                }

            }
        }
        else{

            updatePreviewView(option.textureView)

            option.textureView
                ?.setOnNextFrameRenderedCallback {
                    Logger2.debug("ray44", "videoTextureView xuan ran  ")
                    option.callback?.invoke("")
                    onRenderFinished(option)


                }

            publishBitmap(option.bitmap!!)
        }
    }

    /**
     * A null view clears the stored view without touching westeros. A different non-null view is
     * stored and pushed to the westeros instance, and the same view is a no-op.
     */
    fun updatePreviewView(v: VideoTextureView?) {
        if (v == null) {
            previewView = v
        } else if (previewView != v) {
            previewView = v
            Logger2.info(
                "ray",
                PublishProcessor::class.java.simpleName + "  setPreviewVideoSurfaceView s etPreviewVideoSurfaceView"
            )
            westerosHandler?.let {
                it.getWesteros()?.setPreviewView(previewView)
            }
        }
    }

    /**
     * The handler is null before start, so the post is skipped and the option never runs.
     */
    private fun scheduleFrame(option: PublishFrameOption) {
        if (frameTask == null) {
            frameTask = FrameTask()
        }
        frameTask?.setOption(option)
        handler?.post(frameTask)
    }

    // Publishes the bitmap up to three times, later rounds 200 ms apart, then invokes the callback
    private fun processFaceFrame(time: Int, bitmap: Bitmap, callback: ((String) -> Unit)?) {
        // Each round starts only from BitmapTask's completion callback, so rounds never overlap on
        // the shared task. Trace: round 0 publishes, round 1 publishes 200 ms later, round 2
        // publishes after another 200 ms, and then the callback fires.
        if (time == 0) {
            publishBitmapAsync(bitmap) {
                LogManager.getLogger("ray35").log("第一次推针 $time")
                processFaceFrame(time + 1, bitmap, callback)
            }
        } else {
            handler?.postDelayed({
                publishBitmapAsync(bitmap) {
                    LogManager.getLogger("ray35").log("第一次推针 $time")
                    if (time < 2) {
                        processFaceFrame(time + 1, bitmap, callback)
                    } else {
                        callback?.invoke("")
                    }
                }
            }, 200)
        }
    }

    /**
     * A plain Handler bound to the looper; it is used only to post runnables.
     */
    class ProcessHandler(looper: Looper) : Handler(looper)

    /**
     * If no publisher is set, the frame is still built but is dropped.
     */
    private fun publishBitmap(bitmap: Bitmap) {
        val videoFrame = buildVideoFrame(bitmap, false)
        publisher?.publishMediaFrame(videoFrame)
    }


    /**
     * Holds the latest bitmap and callback for publishBitmapAsync; its fields are overwritten on
     * every call.
     */
    inner class BitmapTask : Runnable {

        private var bitmap: Bitmap? = null

        private var callback: ((String) -> Unit)? = null

        fun setBitmap(bitmap: Bitmap?) {
            this.bitmap = bitmap
        }

        fun setCallback(callback: ((String) -> Unit)?) {
            this.callback = callback
        }

        override fun run() {
            // When the bitmap is unavailable, neither the publish nor the callback happens, so
            // anything chained on the callback does not continue.
            if (BitmapUtils.isBitmapAvailable(bitmap)) {
                publishBitmap(bitmap!!)
                callback?.invoke("")
            }
        }
    }

    /**
     * Throws IllegalArgumentException for an unavailable bitmap and otherwise works on a copy. Its
     * pixels go into a buffer sized to byteCount, for example 1080×1920 at 4 bytes per pixel gives
     * 8,294,400 bytes.
     */
    private fun buildVideoFrame(bitmap: Bitmap, isCaptured: Boolean): VideoFrame {
        if (!BitmapUtils.isBitmapAvailable(bitmap)) {
            throw "Bitmap 被回收啦".let { IllegalArgumentException(it.toString()) }
        }
        val inputBitmap = BitmapCopier().copy(bitmap)!!
        // The buffer is exactly the copy's byteCount, so copyPixelsToBuffer fills it completely.
        val buffer = ByteBuffer.allocateDirect(inputBitmap.byteCount)
        inputBitmap.copyPixelsToBuffer(buffer)
        val inputFrameBuffer: FrameBuffer = FrameBuffer(buffer)
        val videoFrame = VideoFrame.fromCpuFrame(
            inputFrameBuffer, inputBitmap.width, inputBitmap.height,
            3, 0
        )
        // The attributes are fixed for every frame: zero timestamp, no mirror or rotation, not
        // from the front camera and not the first frame.
        videoFrame.timestamp = 0
        videoFrame.attributes.setFov(60f)
        videoFrame.attributes.setIsFirstFrame(false)
        videoFrame.attributes.setIsCaptured(isCaptured)
        videoFrame.attributes.setFromFrontCamera(false)
        videoFrame.attributes.setFrameSource(VideoFrameSource.kFrameSourceEdit)
        videoFrame.attributes.setTransform(
            Transform.newBuilder()
                .setMirror(false)
                .setRotation(0)
        )
        // Dividing a random Int by 10000 keeps the key within about ±214748, so two frames can
        // share a key.
        videoFrame.attributes.setImageKey(Random.nextInt() / 10000)
        LogManager.getLogger("ray35").log(
            "w " + bitmap.width
                    + " h " + bitmap.height
        )
        return videoFrame
    }

    /**
     * Runs the option most recently set by scheduleFrame.
     */
    inner class FrameTask : Runnable {

        private var option: PublishFrameOption? = null

        fun setOption(option: PublishFrameOption?) {
            this.option = option
        }

        override fun run() {
            // A missing option is treated as finished so that the queue still advances.
            if (option == null) {
                onRenderFinished(option)
            } else {
                processFrame(option!!)
            }
        }
    }

    /**
     * Per-frame request: isEnabled selects the effect path, commands run after the effect loads,
     * callback receives an empty string, and tag appears only in logs. onRenderFinished nulls
     * callback and tag once the option is done.
     */
    class PublishFrameOption {
        var bitmap: Bitmap? = null
        var commands: List<EffectCommand>? = null
        var isEnabled: Boolean = true
        var callback: ((String) -> Unit)? = null
        var textureView: VideoTextureView? = null

        var tag: String? = null
    }
}
