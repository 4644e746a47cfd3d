/*
 * Splits a subtitle string into measured units and sizes the whole line. layoutText walks the
 * characters once. Runs of special characters gather in pendingChars and become one unit sized by
 * their text bounds. Every other character becomes its own unit, sized by its advance plus the
 * widest stroke. measureHorizontal then combines the units, stacking them vertically when
 * alignType is 3. pendingChars is instance state and is cleared at the start of each layoutText
 * call.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import android.graphics.Rect
import android.util.SizeF

class TextLayoutMeasurer(private val textContext: TextLayout){

    /**
     * 文字缓冲区，用于合并连续的特殊字符（控制字符、代理字符等）
     */
    private val pendingChars = ArrayList<Char>()

    /**
     * 文字测量
     */
    fun layoutText(text: String): TextLayoutResult {
        val textUnits = ArrayList<TextUnit>()
        pendingChars.clear()
        val iterator = text.iterator()

        while (iterator.hasNext()) {
            var char = iterator.next()
            if (isPrintableChar(char)) {
                //为特殊字符，继续合并后续特殊字符一起测量，遇到普通字符后单独拆分
                while (isPrintableChar(char)) {
                    pendingChars.add(char)
                    if (iterator.hasNext()) {
                        // When the run ends, char holds the first normal character after it, which
                        // is added by appendCharUnit below once the run has been flushed.
                        char = iterator.next()
                    } else {
                        // Text that ends inside a run flushes it and returns here, because the
                        // outer loop has no character left to add.
                        appendBufferedUnit(textContext, textUnits)
                        return TextLayoutResult(textUnits, measureHorizontal(textUnits))
                    }
                }
                appendBufferedUnit(textContext, textUnits)
            }

            appendCharUnit(char, textUnits)
        }
        return TextLayoutResult(textUnits, measureHorizontal(textUnits))
    }

    /**
     * 取出缓存区文字
     */
    private fun takeBufferedText(): String? {
        if (pendingChars.isEmpty())
            return null
        val bufferText = String(pendingChars.toCharArray())
        pendingChars.clear()
        return bufferText
    }

    private fun appendBufferedUnit(textLayout: TextLayout, textUnits: ArrayList<TextUnit>) {
        val bounds = Rect()
        takeBufferedText()?.let {
            // getTextBounds gives the tight ink box, and unlike single characters no stroke width
            // is added.
            textLayout.paint.getTextBounds(it, 0, it.length, bounds)
            textUnits.add(TextUnit(it, SizeF(bounds.width().toFloat(), bounds.height().toFloat())))
        }
    }

    /**
     * 单个普通字符，宽度加上最大描边宽度
     */
    private fun appendCharUnit(char: Char, textUnits: ArrayList<TextUnit>) {
        val strokes = textContext.strokes
        var maxStrokesWidth = 0f
        strokes.forEach {
            val width = it.width ?: 0f
            if(width > maxStrokesWidth) {
                maxStrokesWidth = width
            }
        }
        // Example: an advance of 20 with stroke widths 3, null and 5 gives 25; with no strokes the
        // advance alone is used.
        val charWidth = textContext.paint.measureText(charArrayOf(char), 0, 1) + maxStrokesWidth
        textUnits.add(
                TextUnit(
                        char.toString(),
                        SizeF(charWidth, textContext.ascent + textContext.paint.descent())
                )
        )
    }

    /**
     * 测量横向文本尺寸，竖排时按纵向测量
     */
    fun measureHorizontal(textUnits: List<TextUnit>): SizeF {
        var width = 0f
        var height = 0f
        textUnits.forEach {
            width += it.size.width
            height = if (it.size.height > height) it.size.height else height
        }
        val alignType = textContext.textModel.alignType
        // Example: units 10x20 and 12x18 give 22x20 here, or 12x38 when alignType is 3, in which
        // case the summed width is discarded.
        return if (alignType == 3) measureVertical(textUnits) else SizeF(width, height)
    }

    /**
     * 测量纵向文本尺寸
     */
    private fun measureVertical(textUnits: List<TextUnit>): SizeF {
        var width = 0f
        var height = 0f
        textUnits.forEach {
            height += it.size.height
            width = if (it.size.width > width) it.size.width else width
        }
        return SizeF(width, height)
    }

    /**
     * 判断字符是否为需合并测量的特殊字符（控制字符、代理字符等）
     */
    private fun isPrintableChar(char: Char): Boolean {
        // True for codes 0x01–0x1F other than tab, line feed and carriage return, for surrogates
        // 0xD800–0xDFFF, and for 0xFFFE and 0xFFFF, so both halves of a surrogate pair such as an
        // emoji land in one unit.
        return char != '\u0000' &&
                char != '\t' &&
                char != '\n' &&
                char != '\r' &&
                (char.code < 0x20 || char.code > 0xD7FF) &&
                (char.code < 0xE000 || char.code > 0xFFFD) &&
                (char.code < 0x10000 || char.code > 0x10FFFF)
    }

}
