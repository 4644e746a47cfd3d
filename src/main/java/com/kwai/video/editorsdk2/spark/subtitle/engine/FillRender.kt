/*
 * Sets the shader on the layout's shared paint just before a unit's fill pass. applyFill first
 * tries a vertical linear gradient spanning the glyph's ascent and descent, then an image pattern,
 * so when both are configured the repeating image shader replaces the gradient. TextRenderer
 * clears the shader before each unit, so with neither configured the plain text colour is used.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.LinearGradient
import android.graphics.Shader
import com.kwai.video.editorsdk2.spark.subtitle.ColorParser

class FillRender(private val layout: TextLayout) {
    /**
     * 应用渐变填充
     * @param x 绘制起始 X 坐标
     * @param y 绘制基线 Y 坐标
     */
    private fun applyGradient(x: Float, y: Float) {
        layout.getTextModelProperty().fillContent?.let { content ->
            val intColors = mutableListOf<Int>()
            content.gradient?.colors?.let { colors ->
                for (color in colors) {
                    // This return leaves applyGradient entirely, so one null or empty colour
                    // cancels the whole gradient.
                    if (color == null || color.isEmpty()) return
                    intColors.add(ColorParser.parseColor(color))
                }
                content.gradient?.let { gradient ->
                    if (gradient.type == 1 && intColors.isNotEmpty()) {
                        // Only gradient type 1 is handled, with colours spread evenly from y minus
                        // ascent to y plus descent: baseline 200, ascent 40 and descent 10 give a
                        // gradient from 160 down to 210.
                        layout.paint.shader = LinearGradient(
                            x, y - layout.ascent,  // 从顶部开始
                            x, y + layout.paint.descent(),  // 到底部结束
                            intColors.toIntArray(),
                            null,
                            Shader.TileMode.CLAMP
                        )
                    }
                }
            }
        }
    }
    fun applyFill(x: Float, y: Float) {
        applyGradient(x, y)
        applyImageFill()
    }

    /**
     * 应用图片填充
     */
    private fun applyImageFill() {
        layout.getTextModelProperty().fillContent?.let { content ->
            content.imagePath?.takeIf { it.isNotEmpty() }?.let { path ->
                BitmapCache.getInstance().let { cache ->
                    var bitmap = cache.getBitmap(path)
                    if (bitmap == null) {
                        // A failed decode leaves the shader untouched, so the gradient or plain
                        // colour remains, and the next draw tries decoding again.
                        bitmap = BitmapFactory.decodeFile(path)?.also {
                            cache.put(path, it)
                        }
                    }
                    if (bitmap != null) {
                        layout.paint.shader = BitmapShader(
                            bitmap,
                            Shader.TileMode.REPEAT,
                            Shader.TileMode.REPEAT
                        )
                    }
                }
            }
        }
    }
}
