/*
 * Places the pipeline's current bitmap on a solid-colour canvas whose aspect ratio comes from the
 * config. The composite is stored in the shared BitmapPipelineContext, while result itself is
 * passed on unchanged. Errors are logged and the transmitter still runs.
 */
package com.kwai.inch.processor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.SizeF
import analytics.config.LogHelper
import com.kwai.inch.pipeline.PipelineResult
import com.kwai.inch.pipeline.PipelineStage
import com.kwai.inch.pipeline.PipelineState
import com.kwai.inch.processor.config.ColorFillProcessConfig
import com.kwai.inch.processor.config.ProcessorConfig
import com.kwai.inch.processor.query.ProcessorFactory

class ColorFillProcessor(
        override val name: String,
        private val config: ColorFillProcessConfig
) : NamedProcessor(name) {
    override fun process(
            context: PipelineState,
            stage: PipelineStage<Bitmap>?,
            result: PipelineResult<Bitmap>,
            publish: (result: PipelineResult<Bitmap>) -> Unit,
            transmitter: (result: PipelineResult<Bitmap>) -> Unit
    ) {
        try {

            // A context of any other type throws here, and the catch skips the whole fill.
            val requestParam = context.result as BitmapPipelineContext

            // 获取图片作为 处理源
            val bitmap = result.value!!
            
            val width = bitmap.width
            val height = bitmap.height
            // Defaults to white. A missing leading # is added so a value like FF0000 parses. An
            // unparseable string makes parseColor throw, and the catch handles it.
            var colorString = config.color ?: "#FFFFFF"
            if (!colorString.startsWith("#")) {
                colorString = "#" + colorString
            }
            val color = Color.parseColor(colorString)

            val ratio = config.ratio
            val resultWidth: Float
            val resultHeight: Float
            // 计算画布大小
            if (width > height) {
                resultWidth = width.toFloat()
                resultHeight = resultWidth / ratio
            } else {
                resultHeight = height.toFloat()
                resultWidth = resultHeight * ratio
            }

            var targetBmp = Bitmap.createBitmap(
                        resultWidth.toInt(),
                        resultHeight.toInt(),
                        Bitmap.Config.ARGB_8888
                )

            val targetCanvas = Canvas(targetBmp)

            // Position and size are fractions of the canvas and default to the full canvas. The
            // image is stretched to that rectangle whatever its own aspect.
            val pointF = config.position ?: PointF(0F, 0F)

            val sizeF = config.size ?: SizeF(1F, 1F)

            val left = pointF.x * resultWidth
            val top = pointF.y * resultHeight
            val right = left + sizeF.width * resultWidth
            val bottom = top + sizeF.height * resultHeight
            // The colour is filled first, so the image covers it only inside its rectangle.
            targetCanvas.drawColor(color)

            targetCanvas.drawBitmap(
                    bitmap,
                    Rect(0, 0, bitmap.width, bitmap.height),
                    RectF(left, top, right, bottom),
                    null
            )
            // The composite goes to the context rather than into result.value.
            requestParam.bitmap = targetBmp
            
        } catch (e: Exception) {
            LogHelper.error("ColorFillProcessor", "process error: ", e)
        } finally {
            // Called whether or not the fill succeeded.
            transmitter(result)
        }
    }

    companion object {
        private val FACTORY = object : ProcessorFactory {
            override fun create(
                    processorKey: String,
                    processorConfig: ProcessorConfig
            ): NamedProcessor? {
                return processorConfig.getProcessConfig(
                        processorKey,
                        ColorFillProcessConfig::class.java
                )?.let {
                    // Reached only when a colour-fill config exists for the key; otherwise the
                    // factory yields null.
                    return ColorFillProcessor(processorKey, it)
                }
            }
        }

        fun getFactory(): ProcessorFactory {
            return FACTORY
        }
    }
}
