/*
 * Crops the current bitmap to the configured aspect ratio, or to a crop rectangle stored in the
 * shared BitmapPipelineContext. A stored rectangle takes precedence. Without one, the largest
 * centred region with the configured ratio is kept. Nothing is caught here, so an exception leaves
 * process without reaching the transmitter.
 */
package com.kwai.inch.processor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import com.kwai.inch.pipeline.PipelineResult
import com.kwai.inch.pipeline.PipelineStage
import com.kwai.inch.pipeline.PipelineState
import com.kwai.inch.processor.config.CropProcessConfig
import com.kwai.inch.processor.config.ProcessorConfig
import com.kwai.inch.processor.query.ProcessorFactory
import com.kwai.modules.log.AppLogger

/**
 * 裁剪
 */
class CropProcessor(
        override val name: String,
        private val config: CropProcessConfig
) : NamedProcessor(name) {
    override fun process(
            context: PipelineState,
            stage: PipelineStage<Bitmap>?,
            result: PipelineResult<Bitmap>,
            publish: (result: PipelineResult<Bitmap>) -> Unit,
            transmitter: (result: PipelineResult<Bitmap>) -> Unit
    ) {
        // Throws unless the context result is a BitmapPipelineContext.
        var pipelineContext = context.result as? BitmapPipelineContext
                ?: throw IllegalArgumentException("Required value was null.")
        val bitmap = result.value!!
        val ratio = config.ratio
        val width = bitmap.width
        val height = bitmap.height
        val scalar = width / height.toFloat()
        // The comparison is exact on floats. The bitmap passes on untouched only when its ratio
        // matches and no crop rectangle is stored.
        if (ratio == scalar && pipelineContext.cropRect == null) {
            AppLogger.info("Skip crop...")
            transmitter(result)
            return
        }
        var effectRect: RectF
        var targetW = 0
        var targetH = 0

        // ratio is width over height. Example: 1600x900 with ratio 1 gives scalar 1.78, so targetW
        // is 900 and columns 350 to 1250 are kept.
        if (scalar > ratio) {
            // 原始图片过宽，裁掉左右两端
            // 计算截取宽度
            targetW = (height * ratio).toInt()
            targetH = height
            val centerX = width / 2f
            val halfW = targetW / 2f
            effectRect = RectF(
                    centerX - halfW,
                    0f,
                    centerX + halfW,
                    height.toFloat()
            )
        } else if (scalar < ratio) {
            // 原始图片过高，裁掉上下两端
            // 计算截取高度
            targetW = width
            // Example: 900x1600 with ratio 1 gives targetH 900, keeping rows 350 to 1250.
            targetH = (width / ratio).toInt()
            val centerY = height / 2f
            val halfH = targetH / 2f
            effectRect = RectF(
                    0f,
                    centerY - halfH,
                    width.toFloat(),
                    centerY + halfH
            )
        } else {
            // 截取全图
            effectRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            // Reached only when the ratios match but a crop rectangle exists, which replaces this
            // just below.
            targetW = width
            targetH = height
        }
        // The stored rectangle wholly replaces the computed one, so the configured ratio is
        // ignored here.
        if(pipelineContext.cropRect!=null){
            effectRect = pipelineContext.cropRect!!
            targetW =effectRect.width().toInt()
            targetH =effectRect.height().toInt()
        }


        // Width and height are truncated to whole pixels.
        val targetBmp = Bitmap.createBitmap(effectRect.width().toInt(), effectRect.height().toInt(), Bitmap.Config.ARGB_8888)
        val targetCanvas = Canvas(targetBmp)
        val sourceRect = Rect()
        // roundOut widens the float rectangle to include partly covered pixels. The source can
        // therefore be a pixel larger than the destination and is scaled slightly to fit.
        effectRect.roundOut(sourceRect)
        targetCanvas.drawBitmap(bitmap, sourceRect, Rect(0, 0, targetW, targetH), null)
        result.value = targetBmp
        transmitter(result)
    }

    companion object {
        private val FACTORY = object : ProcessorFactory {
            override fun create(
                    processorKey: String,
                    processorConfig: ProcessorConfig
            ): NamedProcessor? {
                // Returns null when there is no crop config for the key.
                return processorConfig.getProcessConfig(
                        processorKey,
                        CropProcessConfig::class.java
                )?.let {
                    return CropProcessor(processorKey, it)
                }
            }
        }

        fun getFactory(): ProcessorFactory {
            return FACTORY
        }
    }
}
