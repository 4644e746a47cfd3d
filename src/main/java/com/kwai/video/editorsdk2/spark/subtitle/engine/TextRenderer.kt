/*
 * Renders one text model onto a canvas per draw call. It builds a fresh TextLayout sized to the
 * canvas minus a margin, optionally rewraps it, and draws the text background and then the bubble.
 * LineAligner then places each unit, which is drawn as stacked strokes followed by the fill. The
 * layout is kept in engine so the per-unit helpers can read its paint, strokes and model.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.util.SizeF
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels
import com.kwai.video.editorsdk2.spark.subtitle.ColorParser
import kotlin.math.min

class TextRenderer {
    /**
     * 文本渲染引擎
     */
    private var engine = TextLayout(SdkTextModels.SdkTextModel(), SizeF(0F, 0F), 1.0)
    private var needsRelayout = false

    @SuppressLint("DrawAllocation")
    open fun draw(model: SdkTextModels.SdkTextModel, canvas: Canvas, scale: Double) {
        val startTime = System.currentTimeMillis()
        // 增加边界留白，计算是按照 720 比
        val ratio = min(canvas.width, canvas.height).toFloat() / 720f
        // The margin scales with the shorter side relative to 720: a 1080x1920 canvas gives ratio
        // 1.5, edge 75 and a layout area of 1005x1845.
        val edge = 50f * ratio
        engine = TextLayout(
            model,
            SizeF((canvas.width - edge).toFloat(), (canvas.height - edge).toFloat()),
            scale
        )

        // The flag persists across draws until it is changed through setNeedsRelayout.
        if (needsRelayout) {
            engine.relayout()
        }
        // 绘制的时候已经包含了 model
        if (engine.getTextModelProperty().text.isNullOrEmpty()) return
        // 绘制文字背景
        SubtitleTextRenderer(engine).draw(canvas)
        // 绘制气泡背景
        BubbleTextRender(engine).draw(canvas)

        // 绘制文字
        LineAligner(engine).drawAligned(canvas) { char, x, y ->
            drawFilledText(canvas, char, x, y)
        }
    }

    fun setNeedsRelayout(dirty: Boolean) {
        needsRelayout = dirty
    }

    private fun drawStrokes(canvas: Canvas, char: String, x: Float, y: Float) {
        val paint = engine.paint
        /**
         * 绘制描边
         * @param canvas 画布
         * @param char 要绘制的字符
         * @param x 绘制起始 X 坐标
         * @param y 绘制基线 Y 坐标
         */
        engine.strokes.map { cell ->
            cell.width?.let { width ->
                paint.strokeWidth = width
                paint.style = Paint.Style.STROKE
                cell.color?.let {
                    paint.color = ColorParser.parseColor(it, 100)
                    canvas.drawText(char, x, y, paint)
                }
            }
        }
    }

    private fun drawFilledText(canvas: Canvas, char: String, x: Float, y: Float) {
        val model = engine.getTextModelProperty()
        val paint = engine.paint
        // Clearing the shader left by the previous unit's fill makes the strokes draw in their own
        // solid colours.
        paint.shader = null
        drawStrokes(canvas, char, x, y)
        // The fill is drawn last so it covers the inner part of the strokes.
        paint.style = Paint.Style.FILL
        paint.color = ColorParser.parseColor(model.textColor)
        FillRender(engine).applyFill(x, y)
        canvas.drawText(char, x, y, paint)
    }
}
