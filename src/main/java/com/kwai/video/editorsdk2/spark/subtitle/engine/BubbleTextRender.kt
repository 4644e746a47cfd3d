/*
 * Draws the model's bubble background image centred on the canvas, loading it from the
 * drawableBackground path and caching the decoded bitmap. Nothing is drawn when the model has no
 * background or no path, or when the file is missing or fails to decode.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Log
import java.io.File

/**
 * 气泡字幕渲染器，负责渲染气泡背景
 */
class BubbleTextRender(private val layout: TextLayout) {
    
    companion object {
        private const val TAG = "com.kwai.video.editorsdk2.spark.subtitle.engine.BubbleTextRender"
    }
    
    private val paint = Paint().apply {
        isAntiAlias = false
        isFilterBitmap = true
    }

    /**
     * 绘制背景
     */
    private fun drawBubbleBackground(canvas: Canvas) {
        val centerX = canvas.width * 0.5f
        val centerY = canvas.height * 0.5f
        val textModel = layout.getTextModelProperty()
        textModel.drawableBackground?.let { bg ->
            BitmapCache.getInstance().let { cache ->
                bg.imagePath?.let { path ->
                    var bm = cache.getBitmap(path)
                    // On a miss the file's existence is checked first, so a missing path only
                    // logs; a failed decode yields null and nothing is cached.
                    if (bm == null) {
                        if (File(bg.imagePath).exists()) {
                            bm = BitmapFactory.decodeFile(bg.imagePath)?.also {
                                cache.put(bg.imagePath, it)
                            }
                        } else {
                            Log.d(TAG, "file not exists " + bg.imagePath)
                        }
                    }
                    if (bm != null) {
                        // Placement uses drawableSize, not the bitmap's pixel size: on a 720x1280
                        // canvas a 300x100 drawable gets its top-left corner at (210, 590).
                        canvas.drawBitmap(
                            bm,
                            centerX - textModel.drawableBackground.drawableSize.width / 2f,
                            centerY - textModel.drawableBackground.drawableSize.height / 2f,
                            paint
                        )
                    }
                }
            }
        }
    }

    fun draw(canvas: Canvas) {
        drawBubbleBackground(canvas)
    }
}
