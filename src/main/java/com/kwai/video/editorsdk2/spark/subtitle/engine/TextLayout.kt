/*
 * Builds and sizes the line layout of one subtitle text model on a shared TextPaint. Construction
 * applies the typeface, shadow and stroke list, splits the text on newlines and measures each line
 * through TextLayoutMeasurer. When the model has a drawable background, it then searches for the
 * largest font size whose wrapped text fits the background's text box. Wrapping greedily splits
 * long lines by unit width, or by unit height for vertical text. paint, lines and wrappedLines are
 * mutable state read by the renderers and rewritten by every size probe, so after construction the
 * paint keeps the last laid-out size.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.SizeF
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels
import com.kwai.video.editorsdk2.spark.subtitle.ColorParser
import com.kwai.video.editorsdk2.spark.subtitle.TextModelParser
import com.kwai.video.editorsdk2.spark.template.TemplateManager
import java.io.File
import kotlin.math.abs
import kotlin.math.min

/**
 * 文本布局引擎，负责计算字符、词、行的布局信息
 */
/**
 * 字幕画板
 */
class TextLayout(
    val textModel: SdkTextModels.SdkTextModel,
    private val canvasSize: SizeF,
    private val transformScale: Double,
) {

    /**
     * Current lines read by the renderers; replaced by layoutText, fitTextSize and relayout.
     */
    private var lines: List<TextLayoutResult> = emptyList()

    /**
     * Scratch list reused by every wrapLines call; fitTextSize copies it after its final probe.
     */
    private val wrappedLines = mutableListOf<TextLayoutResult>()

    /**
     * Cumulative stroke rings ordered widest first, which TextRenderer draws in order.
     */
    var strokes = arrayListOf<StrokeBean>()
        private set

    private var hasBackground: Boolean = false

    val paint = TextPaint().apply {
        isAntiAlias = true
    }

    /**
     * Positive distance from the baseline to the glyph top at the current text size, because
     * Paint.ascent() is negative.
     */
    val ascent: Float
        get() = abs(paint.ascent())

    private val lineMeasurer = TextLayoutMeasurer(this)

    /**
     * Text size must be set before layoutText so the shadow threshold and the line measurements
     * use it, and fitting needs the initial lines. fontSize is a computed getter, so it can be
     * read here before its declaration.
     */
    init {
        textModel.drawableBackground?.let {
            hasBackground = true
        }
        paint.textSize = fontSize
        layoutText()
        if (hasBackground) {
            fitTextSize()
        }
    }

    val fontSize: Float
        get() = TextModelParser.parseFontSize(textModel.scale, transformScale).toFloat()

    /**
     * *
     * @return SizeF
     * */
    fun getTextBoxSize(): SizeF {
        val textRect = textModel.drawableBackground?.textRect
        val renderSize = textModel.drawableBackground?.drawableSize
        // With four insets, the box is the drawable minus entries 1 and 3 horizontally and entries
        // 0 and 2 vertically: a 300x120 drawable with [10, 20, 10, 20] gives 260x100.
        return if (textRect != null && textRect.size >= 4 && renderSize != null) {
            SizeF(
                (renderSize.width - textRect[1] - textRect[3]).toFloat(),
                (renderSize.height - textRect[0] - textRect[2]).toFloat(),
            )
        } else {
            // Without insets, the box is the measured text clamped to the layout area passed in.
            val size = measureSize()
            var textWidth = size.width
            if (textWidth > canvasSize.width) {
                textWidth = canvasSize.width
            }
            var textHeight = size.height
            if (textHeight > canvasSize.height) {
                textHeight = canvasSize.height
            }
            SizeF(textWidth, textHeight)
        }
    }

    fun getContentSize(): SizeF {
        val text = textModel.text
        if (text.isNullOrEmpty()) {
            return SizeF(0f, 0f)
        }
        val drawableSize = textModel.drawableBackground?.drawableSize
        if (drawableSize != null && drawableSize.width > 0 && drawableSize.height > 0) {
            return SizeF(drawableSize.width.toFloat(), drawableSize.height.toFloat())
        } else {
            val contentSize = measureSize()
            // A mismatch between the newline count and the laid-out line count means wrapping
            // occurred, and the content then spans the whole layout extent in the wrap direction.
            val textLines = text.split('\n').size
            return if (textLines != lines.size) {
                // 竖排
                if (textModel.alignType == 3) {
                    SizeF(
                        contentSize.width,
                        canvasSize.height,
                    )
                } else {
                    SizeF(canvasSize.width, contentSize.height)
                }
            } else {
                contentSize
            }
        }
    }

    /**
     * 执行文字分行，并且计算出每一个字和词的 x，y
     * */
    private fun layoutText() {
        applyTypeface(textModel)
        applyShadow()
        buildStrokes()
        textModel.text?.let { text ->
            val layoutResults = mutableListOf<TextLayoutResult>()
            // Each newline-separated segment becomes one line; an empty segment is measured as
            // "\n" so a blank line still goes through the measurer.
            val splits = text.split('\n')
            val flags = ArrayList<Boolean>(splits.size)
            for (i in splits) {
                val split = i.ifEmpty { "\n" }
                flags.add(layoutResults.add(lineMeasurer.layoutText(split)))
            }
            lines = layoutResults
        }
    }


    // 应用阴影效果
    private fun applyShadow() {
        // The shadow steps up at text size 50, judged by the paint size at layout time, which each
        // fitting probe changes. An absent or empty colour leaves the paint's existing shadow
        // unchanged.
        textModel.shadow?.let { shadow ->
            shadow.color?.takeIf { it.isNotEmpty() }?.let { color ->
                if (paint.textSize >= 50) {
                    paint.setShadowLayer(
                        4f,  // 模糊半径
                        0f,  // X轴偏移
                        2f,  // Y轴偏移
                        ColorParser.parseColor(color)  // 阴影颜色
                    )
                } else {
                    paint.setShadowLayer(
                        2f,  // 模糊半径
                        0f,  // X轴偏移
                        1f,  // Y轴偏移
                        ColorParser.parseColor(color)  // 阴影颜色
                    )
                }
            }
        }
    }

    private fun buildStrokes() {
        textModel.stroke?.let { shades ->
            var outline = 0f
            val strokes = mutableListOf<StrokeBean>()
            for (shade in shades) {
                // Widths accumulate so each ring surrounds the previous one. Widths 2 and 3 give
                // strokes 2 and 5, reversed to [5, 2] so the widest is drawn first and narrower
                // ones on top.
                outline += shade.width.toFloat()
                strokes.add(StrokeBean(shade.color, outline))
            }
            strokes.reverse()
            this.strokes = ArrayList(strokes)
        }
    }

    /**
     * Binary search between 10 and the box's smaller side for the largest size that does not
     * overflow, stopping once the range is within 1. For a 260x100 box it probes 55, then 77.5 or
     * 32.5, and so on. The lower bound only rises, so text that overflows at every probe stays at
     * 10.
     */
    private fun fitTextSize() {
        val size = getTextBoxSize()
        var desiredWidth = min(size.width, size.height)
        if (desiredWidth < 10) {
            desiredWidth = 10f
        }
        var left = 10f
        var right = desiredWidth
        while (right - left > 1f) {
            val midSize = left + ((right - left) / 2)
            if (doesOverflow(midSize)) {
                right = midSize
            } else {
                left = midSize
            }
        }
        // The last probe may have been an overflowing size, so left is laid out again to leave
        // paint and wrappedLines at the chosen size.
        doesOverflow(left)
        lines = wrappedLines.toList()
    }

    /**
     * Units are added while the running extent fits the box width, or the box height for vertical
     * text; the unit that crosses the limit starts the next line. Width 100 and units 40, 40, 40
     * give lines of 80 and 40.
     */
    private fun wrapLines(): List<TextLayoutResult> {
        wrappedLines.clear()
        val boxSize = getTextBoxSize()
        val width = if (textModel.alignType == 3) {
            boxSize.height
        } else {
            boxSize.width
        }
        for (line in lines) {
            val lineWidth = if (textModel.alignType == 3) {
                line.size.height
            } else {
                line.size.width
            }
            if (lineWidth <= width) {
                wrappedLines.add(line)
            } else {
                var lineTextUnits = mutableListOf<TextUnit>()
                var lineOffset = 0f
                for (unit in line.textUnits) {
                    val unitWidth = if (textModel.alignType == 3) {
                        unit.size.height
                    } else {
                        unit.size.width
                    }
                    lineOffset += unitWidth
                    if (lineOffset <= width) {
                        lineTextUnits.add(unit)
                    } else {
                        wrappedLines.add(
                            TextLayoutResult(
                                lineTextUnits,
                                lineMeasurer.measureHorizontal(lineTextUnits)
                            )
                        )
                        lineTextUnits = mutableListOf()
                        lineTextUnits.add(unit)
                        lineOffset = 0f
                        lineOffset += if (textModel.alignType == 3) {
                            unit.size.height
                        } else {
                            unit.size.width
                        }
                    }
                }
                if (lineTextUnits.size > 0) {
                    wrappedLines.add(
                        TextLayoutResult(
                            lineTextUnits,
                            lineMeasurer.measureHorizontal(lineTextUnits)
                        )
                    )
                }
            }
        }

        return wrappedLines.toList()
    }

    /**
     * Rewraps the current lines against the box without refitting the font size; TextRenderer
     * calls it when its relayout flag is set.
     */
    fun relayout() {
        lines = wrapLines()
    }

    /**
     * 应用字体效果
     * @param model 文本模型
     */
    private fun applyTypeface(model: SdkTextModels.SdkTextModel) {
        val fontPath = model.fontPath
        val cache = BitmapCache.getInstance()
        // Typefaces share the bitmap cache under the font path, so a hit skips file access
        // entirely.
        val typeFace = cache[fontPath ?: ""]
        if (typeFace is Typeface) {
            paint.typeface = typeFace
            return
        }
        var typeface: Typeface? = null
        try {
            // A missing or empty path leaves typeface null, so DEFAULT is applied and cached under
            // that key, and later layouts read DEFAULT from the cache.
            if (!TextUtils.isEmpty(fontPath) && File(fontPath).exists()) {
                typeface = Typeface.createFromFile(fontPath) ?: Typeface.DEFAULT
            }
        } catch (e: Exception) {
            // A createFromFile failure is reported with the file's existence and length, but only
            // when an extra interface is present.
            val li = TemplateManager.extraInterface()
            li?.e(
                "RenderStatus",
                "error on Typeface.createFromFile file exist: ${File(fontPath).exists()} " +
                        "file size ${File(fontPath).length()}"
            )
            typeface = Typeface.DEFAULT
        }
        paint.typeface = typeface ?: Typeface.DEFAULT
        cache.put(
            fontPath ?: "",
            typeface ?: Typeface.DEFAULT
        )
    }

    /**
     * Vertical text places columns side by side, so the width is the sum of line widths and the
     * height is the tallest line.
     */
    private fun measureLines(lines: List<TextLayoutResult>): SizeF {
        var maxLineHeight = 0f
        var totalWidth = 0f
        for (line in lines) {
            if (line.size.height > maxLineHeight) {
                maxLineHeight = line.size.height
            }
            totalWidth += line.size.width
        }
        return SizeF(totalWidth, maxLineHeight)
    }

    /**
     * As a side effect this leaves paint at fontSize, lines re-split at that size and wrappedLines
     * filled.
     */
    private fun measureWithSize(fontSize: Float): SizeF {
        paint.textSize = fontSize
        layoutText()
        val fitLines = wrapLines()
        return measureSize(fitLines)
    }

    /**
     * Horizontal text stacks its lines, giving the widest line by the summed heights: lines of
     * 200x40 and 150x40 give 200x80. Vertical text (alignType 3) uses measureLines instead.
     */
    fun measureSize(lines: List<TextLayoutResult> = this.lines): SizeF {
        var maxWidth = 0f
        var totalHeight = 0f
        for (line in lines) {
            if (line.size.width > maxWidth) {
                maxWidth = line.size.width
            }
            totalHeight += line.size.height
        }
        val size = if (textModel.alignType == 3) {
            measureLines(lines)
        } else {
            SizeF(maxWidth, totalHeight)
        }
        return size
    }

    /** @return Boolean */
    private fun doesOverflow(fontSize: Float): Boolean {
        // The box is read before remeasuring, so without insets it reflects the lines from the
        // previous size.
        val maxSize = getTextBoxSize()
        val textSize = measureWithSize(fontSize)
        return textSize.width > maxSize.width || textSize.height > maxSize.height
    }

    /**
     * @return SdkTextModel
     * */
    fun getTextModelProperty(): SdkTextModels.SdkTextModel = textModel

    fun getLines(): List<TextLayoutResult> = lines
}
