/*
 * Combines the pipeline's current bitmap with a decoded border image into a new bitmap and passes
 * that on. The canvas takes the border's size, enlarged when the result has more pixels. The
 * result is stretched into a fractional region taken from the config, and the border is painted
 * over it. If anything fails, the incoming bitmap stays in place, and the transmitter runs in
 * every case.
 */
package com.kwai.inch.processor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.SizeF
import analytics.config.LogHelper
import com.kwai.common.android.BitmapUtils
import com.kwai.inch.pipeline.PipelineResult
import com.kwai.inch.pipeline.PipelineStage
import com.kwai.inch.pipeline.PipelineState
import com.kwai.inch.processor.config.BorderProcessConfig
import com.kwai.inch.processor.config.ProcessorConfig
import com.kwai.inch.processor.query.ProcessorFactory

/**
 * 将结果图按配置位置绘制，并在其上叠加边框图片
 */
class BorderProcessor(
        override val name: String,
        private val config: BorderProcessConfig
) : NamedProcessor(name) {
    override fun process(
            context: PipelineState,
            stage: PipelineStage<Bitmap>?,
            result: PipelineResult<Bitmap>,
            publish: (result: PipelineResult<Bitmap>) -> Unit,
            transmitter: (result: PipelineResult<Bitmap>) -> Unit
    ) {
        try {
            // If the image is missing or cannot be decoded, this is null and the !! throws. The
            // catch below absorbs that.
            val borderBitmap = BitmapUtils.decodeBitmap(config.getPath() + config.image)!!
            var width = borderBitmap.width
            var height = borderBitmap.height
            val bitmap = result.value!!
            val resultWidth = bitmap.width
            val resultHeight = bitmap.height
            val matrix = Matrix()

            // Scaling applies only when the result has at least as many pixels as the border. The
            // larger scale is used so the border covers the result both ways. Example: border
            // 100x200 and result 300x300 give scales 3 and 1.5, so the canvas is 300x600 and the
            // matrix scales by 3. Otherwise the canvas keeps the border's size and the matrix
            // stays identity.
            if ((resultWidth * resultHeight) >= (width * height)) {
                val widthScale = resultWidth / width.toFloat()
                val heightScale = resultHeight / height.toFloat()
                if (widthScale >= heightScale) {
                    width = (width * widthScale).toInt()
                    height = (height * widthScale).toInt()
                    matrix.postScale(widthScale, widthScale)
                } else {
                    width = (width * heightScale).toInt()
                    height = (height * heightScale).toInt()
                    matrix.postScale(heightScale, heightScale)
                }
            }

            val targetBmp =
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            val targetCanvas = Canvas(targetBmp)
            // Position and size are fractions of the canvas, and the defaults fill it. Position
            // (0.1, 0.2) with size (0.8, 0.6) on 300x600 gives the rectangle 30,120 to 270,480.
            val pointF = config.position ?: PointF(0F, 0F)
            val sizeF = config.size ?: SizeF(1F, 1F)
            val left = pointF.x * width
            val top = pointF.y * height
            val right = left + sizeF.width * width
            val bottom = top + sizeF.height * height
            targetCanvas.drawBitmap(
                    bitmap,
                    Rect(0, 0, resultWidth, resultHeight),
                    RectF(left, top, right, bottom),
                    null
            )
            // Drawn after the result, so the border lies on top of it.
            targetCanvas.drawBitmap(borderBitmap, matrix, null)
            result.value = targetBmp
        } catch (e: Exception) {
            e.printStackTrace()
            LogHelper.error("BorderProcessor", "process error: ", e)
        } finally {
            // Runs on both success and failure, so the next stage always receives result.
            transmitter(result)
        }
    }

    companion object {
        private val FACTORY = object : ProcessorFactory {
            override fun create(
                    processorKey: String,
                    processorConfig: ProcessorConfig
            ): NamedProcessor? {
                // Returns null, and so creates no processor, when there are no border settings for
                // this key.
                return processorConfig.getProcessConfig(
                        processorKey,
                        BorderProcessConfig::class.java
                )?.let {
                    return BorderProcessor(processorKey, it)
                }
            }
        }

        fun getFactory(): ProcessorFactory {
            return FACTORY
        }
    }
}
