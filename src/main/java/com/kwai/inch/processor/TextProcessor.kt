/*
 * Renders a configured text, optionally over a background image scaled to cover it, into its own
 * bitmap and stamps that bitmap onto the pipeline's image. process takes the source bitmap from
 * the incoming result and the per-picture context from the pipeline state, then calls renderText.
 * It draws the rendered bitmap scaled by the source's longest edge, centered at a point given as
 * fractions of the source size. The companion factory builds one processor per config key, and
 * process hands the result to transmitter even after a failure.
 */
package com.kwai.inch.processor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.SizeF
import android.util.TypedValue

import app.globals.AppGlobals
import analytics.config.LogHelper
import com.kwai.common.android.BitmapUtils
import com.kwai.common.date.DateUtils
import com.kwai.common.io.FileUtils
import com.kwai.inch.pipeline.PipelineResult
import com.kwai.inch.pipeline.PipelineStage
import com.kwai.inch.pipeline.PipelineState
import com.kwai.inch.processor.config.ProcessorConfig
import com.kwai.inch.processor.config.TextProcessConfig
import com.kwai.inch.processor.config.TextSource
import com.kwai.inch.processor.query.ProcessorFactory

class TextProcessor(name: String, private val textConfig: TextProcessConfig) :
    NamedProcessor(name) {


    /**
     * The text bitmap takes its size from renderSize, or from the measured text without one. An
     * empty text with no renderSize gives a zero width, which Bitmap.createBitmap rejects; the
     * exception reaches the catch in process.
     */
    private fun renderText(config: BitmapPipelineContext): Bitmap? {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        // The font path is resolved against the config path; if the file is absent the paint keeps
        // its default typeface and only the log shows it.
        textConfig.fontFile?.let { fontUri ->
            val fontPath = textConfig.getPath() + fontUri
            val fontExists = FileUtils.exists(fontPath)
            LogHelper.warn(
                "TextProcessor",
                "fontPath:$fontPath  fontName=${textConfig.fontName} ;exists=${fontExists}"
            )
            if (fontExists) {
                paint.typeface = Typeface.createFromFile(fontPath)
            }
        }
        val fontSize = textConfig.fontSize ?: 12f
        // COMPLEX_UNIT_PX returns fontSize unchanged, so the size is in pixels of the text bitmap,
        // not scaled by screen density.
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            fontSize,
            AppGlobals.getAppContext().resources.displayMetrics
        )
        // Colors may omit the leading #, so "FF0000" becomes "#FF0000"; an unparsable color throws
        // and aborts the render.
        paint.color = Color.parseColor((textConfig.textColor ?: "#FFFFFF").let {
            if (it.startsWith("#")) it else "#$it"
        })
        paint.letterSpacing = textConfig.kern ?: 0f
        // Android removes the shadow layer when the radius is zero, so no shadow appears unless
        // shadowBlurRadius is set.
        paint.setShadowLayer(
            textConfig.shadowBlurRadius ?: 0f,
            textConfig.shadowOffset?.x ?: 0f,
            textConfig.shadowOffset?.y ?: 0f,
            Color.parseColor((textConfig.shadowColor ?: "#00000000").let {
                if (it.startsWith("#")) it else "#$it"
            })
        )
        val text = when (textConfig.sourceType) {
            TextSource.NORMAL -> {
                textConfig.defaultText ?: ""
            }
            TextSource.DATE -> {
                DateUtils.format(
                    System.currentTimeMillis(),
                    textConfig.format ?: "yyyy-MM-dd HH:mm:ss"
                )
            }
            TextSource.COUNT -> {
                // The picture index as a plain number; none gives an empty text.
                config.pictureIndex?.toInt()?.toString() ?: ""
            }
            TextSource.EXIF -> {
                // The context label comes first, then defaultText, then a fixed sample text.
                config.label ?: textConfig.defaultText ?: "M F5.6 1/350"
            }
            else -> {
                ""
            }
        }
        val textWidth = paint.measureText(text)
        val metrics = paint.fontMetrics
        val textHeight = metrics.bottom - metrics.top

        val textSize: SizeF = textConfig.renderSize ?: SizeF(textWidth, textHeight)
        // Centers the text horizontally: a 200px width with 120px of text gives textX 40.
        val textX = textSize.width / 2 - textWidth / 2
        // This is the baseline that centers the top-to-bottom metrics box vertically. With height
        // 80, top -40 and bottom 10 (textHeight 50), textY is 70 - 15 = 55, so the box spans 15 to
        // 65.
        val textY = (textSize.height - metrics.bottom) - (textSize.height - textHeight) / 2

        val textBitmap =
            Bitmap.createBitmap(textSize.width.toInt(), textSize.height.toInt(), Bitmap.Config.ARGB_8888)
        val textCanvas = Canvas(textBitmap)

        // Drawn before the text on the same canvas, so the text stays on top of the background.
        textConfig.bgFile?.let {
            val bgFilePath = textConfig.getPath() + it
            val exists = FileUtils.exists(bgFilePath)
            LogHelper.info("TextProcessor", "bgFilePath=$bgFilePath exists=$exists")
            if (exists) {
                val bgBitmap = BitmapUtils.decodeBitmap(bgFilePath)
                bgBitmap?.let {
                    // Scale the background to cover the text bitmap and center it
                    val scaleRatio: Float
                    val offsetX: Float
                    val offsetY: Float
                    // Aspect ratios are compared by cross-multiplying. A relatively wider
                    // background is scaled to the height and cropped equally left and right, a
                    // taller one to the width and cropped top and bottom. For example, a 400x100
                    // background on a 200x100 bitmap gives scale 1 and offsetX -100.
                    if (bgBitmap.width * textBitmap.height > textBitmap.width * bgBitmap.height) {
                        scaleRatio = textBitmap.height / bgBitmap.height.toFloat()
                        offsetX = (textBitmap.width - bgBitmap.width * scaleRatio) * 0.5f
                        offsetY = 0f
                    } else {
                        scaleRatio = textBitmap.width / bgBitmap.width.toFloat()
                        offsetX = 0f
                        offsetY = (textBitmap.height - bgBitmap.height * scaleRatio) * 0.5f
                    }
                    val matrix = Matrix()
                    matrix.postScale(scaleRatio, scaleRatio)
                    matrix.postTranslate(Math.round(offsetX).toFloat(), Math.round(offsetY).toFloat())
                    textCanvas.drawBitmap(bgBitmap, matrix, null)
                }
            }
        }
        textCanvas.drawText(text, textX, textY, paint)
        return textBitmap
    }

    override fun process(
        context: PipelineState,
        stage: PipelineStage<Bitmap>?,
        result: PipelineResult<Bitmap>,
        publish: (PipelineResult<Bitmap>) -> Unit,
        transmitter: (PipelineResult<Bitmap>) -> Unit
    ) {
        try {
            // A null value or a context of another type throws here; the catch logs it and the
            // result goes on unchanged.
            val sourceBitmap = result.value!!
            val sourceWidth = sourceBitmap.width
            val sourceHeight = sourceBitmap.height
            val processContext = context.result as BitmapPipelineContext
            val watermarkBitmap = renderText(processContext)

            // Canvas needs a mutable bitmap: a mutable source is drawn on in place, while an
            // immutable one is first copied into a new ARGB_8888 bitmap.
            val targetBitmap = if (sourceBitmap.isMutable) {
                sourceBitmap
            } else {
                Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
            }
            val canvas = Canvas(targetBitmap)
            if (targetBitmap != sourceBitmap) {
                canvas.drawBitmap(sourceBitmap, 0f, 0f, null)
            }

            if (watermarkBitmap != null) {
                val watermarkCenter = watermarkBitmap.let {
                    val center = textConfig.center
                    // The center components are multiplied by the source size, so 0.5 lands on the
                    // middle at any resolution.
                    val centerX = center.x * sourceWidth
                    val centerY = center.y * sourceHeight

                    PointF(centerX, centerY)
                }
                // The watermark is sized relative to a 4032px longest edge
                val wW = watermarkBitmap.width * (Math.max(sourceWidth, sourceHeight)
                    .toFloat() / 4032.toFloat())
                val wH = watermarkBitmap.height * (Math.max(sourceWidth, sourceHeight)
                    .toFloat() / 4032.toFloat())
                val src = Rect(0, 0, watermarkBitmap.width, watermarkBitmap.height)
                val dst = RectF(
                    watermarkCenter.x - wW / 2,
                    watermarkCenter.y - wH / 2,
                    watermarkCenter.x + wW / 2,
                    watermarkCenter.y + wH / 2
                )
                canvas.drawBitmap(
                    watermarkBitmap,
                    src,
                    dst,
                    null
                )
            }
            result.value = targetBitmap

        } catch (e: Exception) {
            e.printStackTrace()
            LogHelper.error("TextProcessor", "processor error:", e)
        } finally {
            // This runs in finally, so the next stage always receives the result.
            transmitter(result)
        }

    }

    companion object {

        val factory: ProcessorFactory get() = FACTORY

        private val FACTORY: ProcessorFactory = object : ProcessorFactory {
            override fun create(processorKey: String, processorConfig: ProcessorConfig): NamedProcessor? {
                val config = processorConfig.getProcessConfig(processorKey, TextProcessConfig::class.java)
                // processorKey becomes the processor name; null means getProcessConfig found no
                // TextProcessConfig for that key.
                return if (config != null) TextProcessor(processorKey, config) else null
            }
        }

    }
}
