/*
 * Runnable that puts a transit cover over the render area, loads the render bitmap into it, and
 * computes matrices fitting the bitmap into the cover rect and into a target rect.
 */
package com.kwai.component.clip

import android.graphics.Matrix
import android.graphics.RectF

/**
 * All four fields must be set before run, or it throws.
 */
internal class AnimTransformVisibleWindowToRect : Runnable {
    lateinit var currentRect: RectF
    lateinit var targetRect: RectF
    lateinit var coverRect: RectF
    lateinit var fragment: PictureRenderFragment
    override fun run() {
        val triple = fragment.createTransitCover(coverRect)
        val second = triple.first
        val third = triple.second
        val renderBitmap = fragment.renderView?.renderBitmap ?: return
        second.setImageBitmap(renderBitmap)
        targetRect == currentRect
        val targetRect = this.targetRect
        val sourceRect = RectF(
            0.0f, 0.0f,
            renderBitmap.width.toFloat(),
            renderBitmap.height.toFloat()
        )

        val startMatrix = Matrix()
        val endMatrix = Matrix()
        // Both matrices fit the whole bitmap, centered with aspect preserved, one into the cover
        // rect and one into the target rect.
        startMatrix.setRectToRect(sourceRect, third, Matrix.ScaleToFit.CENTER)
        endMatrix.setRectToRect(sourceRect, targetRect, Matrix.ScaleToFit.CENTER)
        val transformedStart = RectF()
        val transformedEnd = RectF()
        startMatrix.mapRect(transformedStart, sourceRect)
        endMatrix.mapRect(transformedEnd, sourceRect)
    }
}
