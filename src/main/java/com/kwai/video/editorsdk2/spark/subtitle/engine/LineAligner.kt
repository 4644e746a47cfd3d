/*
 * Turns the layout's lines into per-unit draw positions. drawAligned derives the canvas centre and
 * a first baseline from the text box, then one of four alignment routines walks the lines and unit
 * sizes and hands each unit's text and position to the caller's drawChar callback. originX and
 * baseY are reset on every drawAligned call, and three of the routines shift originX by
 * computeOffset, so they are only correct when run through drawAligned.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import android.graphics.Canvas
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels

class LineAligner(private val layout: TextLayout) {
    private var textModel = SdkTextModels.SdkTextModel()
    private var originX = 0
    private var originY = 0
    private var baseY = 0f

    /**
     * 居中对齐文本
     * @param drawChar 字符绘制函数
     */
    private fun alignCenter(drawChar: (char: String, x: Float, y: Float) -> Unit) {
        var top = baseY
        for (line in layout.getLines()) {
            var left = originX - line.size.width / 2
            for (word in line.textUnits) {
                drawChar(word.text, left, top)
                left += word.size.width
            }
            // 增加行间距
            top += line.size.height
        }
    }

    /**
     * 右对齐文本
     * @param drawChar 字符绘制函数
     */
    private fun alignEnd(drawChar: (char: String, x: Float, y: Float) -> Unit) {
        var top = baseY
        // The right edge lands at originX plus half the measured width: with box 300, measured 200
        // and originX 360, the offset is 50 and the right edge is 460.
        originX -= computeOffset().toInt()
        for (line in layout.getLines()) {
            var right = originX + layout.getTextBoxSize().width / 2
            for (word in line.textUnits.reversed()) {
                right -= word.size.width
                drawChar(word.text, right, top)
            }
            // 增加行间距
            top += line.size.height
        }
    }

    /**
     * 垂直对齐文本（字符垂直排列）
     * @param drawChar 字符绘制函数
     */
    private fun alignVertical(drawChar: (char: String, x: Float, y: Float) -> Unit) {
        // Columns run right to left from originX plus half the measured width, and each line uses
        // its own width as its column width.
        originX -= computeOffset().toInt()
        // 初始x位置（从右向左排列行）
        var left = originX + layout.getTextBoxSize().width / 2
        var top = baseY
        for (line in layout.getLines()) {
            if (line.textUnits.isEmpty()) {
                continue
            }
            val firstWord = line.textUnits[0]
            // Starting one unit height above top puts the first unit exactly on baseY after the
            // first increment, and each later unit one unit height lower.
            var lineTop = top - firstWord.size.height
            left -= line.size.width
            for (word in line.textUnits) {
                lineTop += word.size.height
                drawChar(word.text, left, lineTop)
            }
            // Every column restarts at baseY.
            top = baseY
        }
    }

    /**
     * 左对齐文本
     * @param drawChar 字符绘制函数
     */
    private fun alignStart(drawChar: (char: String, x: Float, y: Float) -> Unit) {
        var top = baseY
        // This mirrors alignEnd: the left edge becomes originX minus half the measured width.
        originX += computeOffset().toInt()
        for (line in layout.getLines()) {
            var left = originX - layout.getTextBoxSize().width / 2
            for (word in line.textUnits) {
                drawChar(word.text, left, top)
                left += word.size.width
            }

            // 增加行间距
            top += line.size.height
        }
    }

    /**
     * 计算文本对齐偏移量
     * @return 偏移量
     */
    private fun computeOffset(): Float {
        val boxSize = layout.getTextBoxSize()
        // This is half the unused box width. It is zero when the text fills the box and negative
        // when the measured text is wider.
        val offset = (boxSize.width - layout.measureSize().width) / 2
        return offset
    }

    /**
     * 绘制对齐后的文本
     * @param canvas 画布
     * @param drawChar 字符绘制函数
     */
    fun drawAligned(canvas: Canvas, drawChar: (char: String, x: Float, y: Float) -> Unit) {
        originX = canvas.width / 2
        originY = canvas.height / 2
        this.textModel = layout.getTextModelProperty()
        // Net effect: baseY is the canvas centre minus half the measured height plus ascent. A
        // canvas 1280 high, measured height 100 and ascent 40 give 630.
        originY += ((layout.getTextBoxSize().height - layout.measureSize().height) / 2).toInt()
        baseY = originY - layout.getTextBoxSize().height / 2 + layout.ascent
        // 0 左对齐，1 居中，2 右对齐，3 竖排
        when (textModel.alignType) {
            // An alignType outside 0..3 matches no branch, so nothing is drawn.
            0 -> alignStart(drawChar)
            1 -> alignCenter(drawChar)
            2 -> alignEnd(drawChar)
            3 -> alignVertical(drawChar)
        }
    }
}
