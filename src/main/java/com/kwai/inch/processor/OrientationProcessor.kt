/*
 * Rotates the current bitmap by 90 degrees to match a requested orientation. When the config asks
 * for AUTO, it instead restores the shape recorded in the shared BitmapPipelineContext. Each run
 * on a non-square bitmap records the shape it received, so a later AUTO instance on the same
 * context can undo an earlier rotation. Square bitmaps, and AUTO with nothing recorded, pass
 * through without recording anything.
 */
package com.kwai.inch.processor

import android.graphics.Bitmap
import com.kwai.common.android.BitmapUtils
import com.kwai.inch.pipeline.PipelineResult
import com.kwai.inch.pipeline.PipelineStage
import com.kwai.inch.pipeline.PipelineState
import com.kwai.inch.processor.config.ProcessorConfig
import com.kwai.inch.processor.config.ProcessorOrientation
import com.kwai.inch.processor.config.RotationProcessConfig
import com.kwai.inch.processor.query.ProcessorFactory
import com.kwai.modules.log.AppLogger

class OrientationProcessor(
        override val name: String,
        private val config: RotationProcessConfig
) : NamedProcessor(name) {
    override fun process(
            context: PipelineState,
            stage: PipelineStage<Bitmap>?,
            result: PipelineResult<Bitmap>,
            publish: (result: PipelineResult<Bitmap>) -> Unit,
            transmitter: (result: PipelineResult<Bitmap>) -> Unit
    ) {
        val startTime = System.currentTimeMillis()
        AppLogger.tag("Pipeline").info("OrientationProcessor ==>$config")
        // Any other context type throws ClassCastException, and nothing here catches it.
        var requestParam = context.result as BitmapPipelineContext
        AppLogger.tag("ray71").info("OrientationProcessor 1")
        // 配置为自动处理且未记录图片方向时不做处理
        if (config.request == ProcessorOrientation.AUTO && requestParam.orientation == null) {
            AppLogger.tag("ray71").info("OrientationProcessor 2")
            transmitter(result)
        } else {
            // A null bitmap throws here, before the transmitter is reached.
            val bitmap = result.value ?: throw IllegalArgumentException("入参 Bitmap 不能为空")
            // 当前图片方向定向
            val width = bitmap.width
            val height = bitmap.height
            /**
             * 如果宽高相等 则认为图为一张固定朝向,既不是横图也不是竖图，则不做旋转的处理。
             */
            if (width == height) {
                AppLogger.tag("ray71").info("OrientationProcessor 3")
                transmitter(result)
                return
            }

            // These describe the input before any rotation. They are the values written into
            // requestParam.orientation after the switch.
            val isVertical = width < height
            val isHorizontal = width > height
            var retBitmap: Bitmap? = null
            AppLogger.tag("ray71").info("OrientationProcessor 4 w  ${width}  h $height ")
            when (config.request) {
                ProcessorOrientation.VERTICAL -> {
                    if (isHorizontal) {
                        AppLogger.tag("ray71").info("OrientationProcessor 8")
                        // A landscape input turned by 90 becomes portrait. Portrait input is kept
                        // as is.
                        retBitmap = BitmapUtils.rotateBitmapByDegree(bitmap, 90)
                        AppLogger.tag("ray71").info("OrientationProcessor 9")
                    } else {
                        AppLogger.tag("ray71").info("OrientationProcessor 9.1")
                        retBitmap = bitmap
                    }
                }
                ProcessorOrientation.HORIZONTAL -> {
                    if (isVertical) {
                        AppLogger.tag("ray71").info("OrientationProcessor 5")
                        // Portrait input is turned by -90 to become landscape. Landscape input is
                        // kept.
                        retBitmap = BitmapUtils.rotateBitmapByDegree(bitmap, -90)
                        AppLogger.tag("ray71").info("OrientationProcessor 6")
                    } else {
                        retBitmap = bitmap
                        AppLogger.tag("ray71").info("OrientationProcessor 7")
                    }
                }
                // 按记录的方向恢复图片朝向
                ProcessorOrientation.AUTO -> {
                    // Reached only when an orientation was already recorded, because AUTO with
                    // none returned earlier.
                    retBitmap = restoreOrientation(requestParam, bitmap)
                }
            }
            // 记录输入图片的方向：竖图为竖图，横图为横图
            requestParam.orientation =
                    if (isVertical) ProcessorOrientation.VERTICAL else if (isHorizontal) ProcessorOrientation.HORIZONTAL else ProcessorOrientation.AUTO
            AppLogger.tag("ray71").info("OrientationProcessor 10")
            retBitmap ?: throw IllegalArgumentException("Required value was null.")
            // When no rotation was needed, this is the same bitmap object that came in.
            result.value = retBitmap!!
            AppLogger.tag("ray71").info("OrientationProcessor time ${System.currentTimeMillis() - startTime}")
            transmitter(result)
        }
    }

    /**
     * 按记录的方向恢复图片朝向，方向不符时反向旋转 90 度。
     */
    private fun restoreOrientation(requestParam: BitmapPipelineContext, bitmap: Bitmap): Bitmap {
        // Rotates only when the recorded shape and the current shape disagree. Recorded HORIZONTAL
        // with a portrait bitmap turns by -90, and recorded VERTICAL with a landscape bitmap turns
        // by 90. Example: a VERTICAL stage on 1600x900 records HORIZONTAL and outputs 900x1600; a
        // later AUTO stage then turns it by -90 back to 1600x900. A null record, matching shapes
        // or a square bitmap return the input.
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        val isHorizontal = bitmapWidth > bitmapHeight
        val isVertical = bitmapWidth < bitmapHeight
        var retBitmap: Bitmap
        AppLogger.tag("ray71").info("restoreOrientation 1")
        if (requestParam.orientation != null) {
            // 记录为横图而当前为竖图
            if (requestParam.orientation == ProcessorOrientation.HORIZONTAL && isVertical) {
                AppLogger.tag("ray71").info("restoreOrientation 2")
                retBitmap = BitmapUtils.rotateBitmapByDegree(bitmap, -90)
                // 恢复后返回
                return retBitmap
            }
            // 记录为竖图而当前为横图
            else if(requestParam.orientation == ProcessorOrientation.VERTICAL && isHorizontal){
                AppLogger.tag("ray71").info("restoreOrientation 3")
                retBitmap = BitmapUtils.rotateBitmapByDegree(bitmap, 90)
                return retBitmap
            }
            else {
                AppLogger.tag("ray71").info("restoreOrientation 4")
                retBitmap = bitmap
            }
        } else {
            AppLogger.tag("ray71").info("restoreOrientation 5")
            retBitmap = bitmap
        }
        return retBitmap
    }

    companion object {
        private val FACTORY =
                object : ProcessorFactory {
                    override fun create(
                            processorKey: String,
                            processorConfig: ProcessorConfig
                    ): NamedProcessor? {
                        // Yields null when no rotation config exists for the key.
                        return processorConfig.getProcessConfig(
                                processorKey,
                                RotationProcessConfig::class.java
                        )?.let { return OrientationProcessor(processorKey, it) }
                    }
                }

        fun getFactory(): ProcessorFactory {
            return FACTORY
        }
    }
}
