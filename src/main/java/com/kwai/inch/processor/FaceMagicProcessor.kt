/*
 * Runs a pipeline Bitmap through a camera controller whose sink applies beauty and face-magic
 * effects, then captures the rendered preview back into the pipeline result. process reads a
 * ProcessorContext from the pipeline state and forwards mirrored results unchanged. Otherwise it
 * builds a controller and sink, applies beauty settings, and either waits for the effect resource
 * callbacks or goes straight to processBitmap. processFaceMagic runs inside context.runProcessor
 * and may first publish warm-up frames. processBitmap registers the preview capture before
 * publishing the frame, then detaches the sink and hands the result on.
 */
package com.kwai.inch.processor

import android.graphics.Bitmap
import com.kwai.camera.service.CameraSdk
import com.kwai.camera.service.feature.facemagic.EffectFeature
import com.kwai.camera.service.feature.facemagic.FaceMagicEffectResource
import com.kwai.camerasdk.Daenerys
import com.kwai.camerasdk.media.BaseCameraController
import com.kwai.camerasdk.models.CaptureImageMode
import com.kwai.camerasdk.models.DisplayLayout
import com.kwai.camerasdk.models.Transform
import com.kwai.camerasdk.models.VideoFrameAttributes
import com.kwai.camerasdk.video.VideoFrame
import com.kwai.camerasdk.videoCapture.FrameBuffer
import com.kwai.camerasdk.videoCapture.FrameCaptureListener
import com.kwai.common.android.BitmapUtils
import com.kwai.inch.beauty.BeautyProcessor
import com.kwai.inch.pipeline.PipelineResult
import com.kwai.inch.pipeline.PipelineStage
import com.kwai.inch.pipeline.PipelineState
import com.kwai.inch.pipeline.runProcessor
import com.kwai.inch.processor.config.FaceMagicProcessConfig
import com.kwai.inch.processor.config.ProcessorConfig
import com.kwai.inch.processor.query.ProcessorFactory
import com.kwai.inch.utils.BitmapEvenSizer
import com.kwai.modules.log.AppLogger
import com.kwai.video.westeros.models.EffectDescription
import com.kwai.video.westeros.models.EffectResource
import com.drarotro.inch.R
import java.nio.ByteBuffer
import kotlin.random.Random

class FaceMagicProcessor(name: String, private val config: FaceMagicProcessConfig) :
        NamedProcessor(name) {
    companion object {
        /**
         * Returns a processor only when the config holds a FaceMagicProcessConfig for the key, and
         * null otherwise.
         */
        private val processorFactory: ProcessorFactory =
                object : ProcessorFactory {
                    override fun create(processorKey: String, processorConfig: ProcessorConfig): NamedProcessor? {
                        val processConfig = processorConfig.getProcessConfig(processorKey, FaceMagicProcessConfig::class.java)
                        if (processConfig != null) {
                            return FaceMagicProcessor(processorKey, processConfig)
                        }
                        return null
                    }
                }

        fun getProcessorFactory(): ProcessorFactory {
            return processorFactory
        }
    }

    override fun process(context: PipelineState,
                         stage: PipelineStage<Bitmap>?,
                         result: PipelineResult<Bitmap>,
                         publish: (result: PipelineResult<Bitmap>) -> Unit,
                         transmitter: (result: PipelineResult<Bitmap>) -> Unit) {
        // The pipeline state must carry a ProcessorContext, or processing stops with
        // IllegalArgumentException.
        val stateConfig = context.result as? ProcessorContext
                ?: throw IllegalArgumentException("Required value was null.")
        // Mirrored results skip all effect work and go straight to transmitter.
        if (stateConfig.isMirrored) {
            transmitter(result)
            return
        }
        var sink: Daenerys? = null
        // Each call gets a new controller, and its sink comes from cameraFactory. The later sink!!
        // throws if the factory is absent or returns null.
        val controller = BaseCameraController()
        stateConfig.cameraFactory?.apply { sink = this.invoke() }

        AppLogger.debug("process ===> hasSinks=${controller.hasSinks()}")
        controller.addSink(sink!!)
        val beautyFeature = stateConfig.beauty
        val beautyProcessor = BeautyProcessor()
        beautyProcessor.applyBeautyFeature(beautyFeature!!, stateConfig.isFaceMagicEnabled)
        val faceMagic = stateConfig.faceMagic
        val isFromFrontCamera = stateConfig.isRotated

        // The effect asset directory and index file both come from this processor's config.
        val resource = EffectResource.newBuilder()
                .setAssetDir(config.getPath())
                .setIndexFile(config.getIndexFile())
                .build()
        val effectResource = FaceMagicEffectResource(resource)
        // One frame of the input is published before the face detector is reset and its first
        // frame is marked valid.
        controller.publishMediaFrame(createVideoFrame(result.value!!, false, isFromFrontCamera))
        CameraSdk.faceDetector?.faceDetectorContext?.resetVideoDetector()
        CameraSdk.faceDetector?.faceDetectorContext?.setFirstFrameValid(true)

        // Both callbacks, updated and missing, run the same trigger-then-process steps, so a
        // missing effect resource still produces output.
        if (stateConfig.isBeautyEnabled && faceMagic != null) {
            faceMagic?.applyResource(effectResource, object : EffectFeature.EffectCallback {
                override fun onEffectUpdated(resource: FaceMagicEffectResource, description: EffectDescription) {
                    // A null customTriggerId sends no custom trigger. Otherwise its Int value is sent
                    // before the frames are processed.
                    val triggerId = stateConfig.customTriggerId
                    triggerId?.apply {
                        faceMagic.sendCustomTrigger(triggerId)
                    }
                    processFaceMagic(context, stateConfig, result, isFromFrontCamera, controller, sink!!, transmitter)
                }

                override fun onEffectMissing(resource: FaceMagicEffectResource) {
                    val triggerId = stateConfig.customTriggerId
                    triggerId?.apply {
                        faceMagic.sendCustomTrigger(triggerId)
                    }
                    processFaceMagic(context, stateConfig, result, isFromFrontCamera, controller, sink!!, transmitter)
                }
            })
            // A second input frame is published after applyResource is requested, before either
            // callback has necessarily run.
            controller.publishMediaFrame(createVideoFrame(result.value!!, false, isFromFrontCamera))
        } else {
            // Without the effect path, the trigger goes out only when faceMagic is non-null, and
            // the capture starts at once instead of waiting for a callback.
            val triggerId = stateConfig.customTriggerId
            triggerId?.apply {
                faceMagic?.sendCustomTrigger(triggerId)
            }
            processBitmap(isFromFrontCamera, sink!!, result, controller, transmitter)
        }
    }

    /**
     * Checks that the bitmap is valid and crops it to even dimensions. It copies the pixels into a
     * direct buffer of exactly byteCount bytes and wraps that buffer as an RGBA CPU frame. The
     * frame gets timestamp 0, fov 60, and no mirror or rotation. The isFromFrontCamera argument is
     * not read here.
     */
    private fun createVideoFrame(bitmap: Bitmap, captured: Boolean, isFromFrontCamera: Boolean): VideoFrame {
        require(BitmapUtils.isBitmapValid(bitmap)) { "Bitmap 被回收啦" }
        val evenBitmap = BitmapEvenSizer().cropToEvenSize(bitmap)!!
        val buffer = ByteBuffer.allocateDirect(evenBitmap.byteCount)
        evenBitmap.copyPixelsToBuffer(buffer)
        val frame =
                VideoFrame.fromCpuFrame(FrameBuffer(buffer), evenBitmap.width, evenBitmap.height, VideoFrame.RGBA, 0L)
        frame.timestamp = 0L
        frame.attributes.fov = 60f
        frame.attributes.isFirstFrame = false
        frame.attributes.isCaptured = captured
        frame.attributes.fromFrontCamera = false
        frame.attributes.setTransform(Transform.newBuilder().setMirror(false).setRotation(0))
        // Random.nextInt spans the full Int range, so dividing by 10000 keeps keys within about
        // -214748 to 214748, and two frames can share a key.
        frame.attributes.imageKey = Random.nextInt() / 10000
        AppLogger.tag("ray31")
                .d("imageFrame.attributes.imageKey ${frame.attributes.imageKey}")
        return frame
    }

    /**
     * Asks the sink's recorder for a kCaptureSpecificFrame capture at the frame's own width and
     * height with a centered layout, and passes each captured bitmap to cb.
     */
    private fun capturePreviewFrame(sink: Daenerys, frame: VideoFrame, cb: (bmp: Bitmap) -> Unit) {
        sink.getMediaRecorder().capturePreview(object : FrameCaptureListener {
            override fun onFrameCaptured(bmp: Bitmap, attributes: VideoFrameAttributes?) {
                cb.invoke(bmp)
            }
        }, frame.width, frame.height, DisplayLayout.CENTER,
                CaptureImageMode.kCaptureSpecificFrame);
    }

    /**
     * The capture listener must be registered before imageFrame is published, so that the frame
     * being waited on is the one pushed here.
     */
    private fun processBitmap(
        fromFrontCamera: Boolean,
        sink: Daenerys,
        result: PipelineResult<Bitmap>,
        controller: BaseCameraController,
        consume: (PipelineResult<Bitmap>) -> Unit
    ) {
        val imageFrame: VideoFrame = createVideoFrame(result.value!!, true, fromFrontCamera)
        // The callback replaces result.value with the rendered bitmap and detaches the sink before
        // consume runs. The later publishMediaFrame call is what produces the frame it waits for.
        capturePreviewFrame(sink, imageFrame) { bitmap ->
            result.value = bitmap
            val log = AppLogger.tag("ray71")
            // Size is reported in mebibytes: a 1080x1920 ARGB_8888 bitmap has 8,294,400 bytes,
            // which logs as about 7.91 M.
            log.d("processBitmap w ${bitmap.width} h ${bitmap.height} bitmap size ${bitmap.byteCount / 1024f / 1024} M")
            controller.removeSink(sink)
            consume(result)
        }
        controller.publishMediaFrame(imageFrame)
    }

    private fun processFaceMagic(
        context: PipelineState,
        stateConfig: ProcessorContext,
        result: PipelineResult<Bitmap>,
        fromFrontCamera: Boolean,
        controller: BaseCameraController,
        sink: Daenerys,
        consume: (PipelineResult<Bitmap>) -> Unit
    ) {
        // With makeup enabled and beauty on, warm-up frames come before the capture. In every
        // other case, processBitmap runs directly inside runProcessor.
        if (config.enableMakeup) {
            context.runProcessor {
                if (stateConfig.isBeautyEnabled) {
                    AppLogger.tag("ray31").d("第一次推针")
                    // Publish several preparatory frames before the actual bitmap is processed
                    repeat(6) {
                        val oriBitmap: Bitmap? = BitmapUtils.decodeResourceSampled(R.drawable.face_dis_spe, 0, 0)
                        val imageFrame=if (BitmapUtils.isBitmapValid(oriBitmap)) {
                            createVideoFrame(oriBitmap!!,false,fromFrontCamera)
                        }else{
                            createVideoFrame(result.value!!,false,fromFrontCamera)
                        }
                        controller.publishMediaFrame(imageFrame)
                        Thread.sleep(250)
                    }
                }
                // The real input frame is captured only after the warm-up loop finishes.
                processBitmap(fromFrontCamera, sink, result, controller, consume)
            }
        } else {
            context.runProcessor {
                processBitmap(fromFrontCamera, sink, result, controller, consume)
            }
        }
    }

}
