/*
 * Draws a rounded rectangle with four separate corner radii by rebuilding one reused Path each
 * call, and serves as the path painter for the shadow drawable.
 */
package com.kwai.module.component.widget.roundcardview

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

class RoundRectPathPainter : RoundRectDrawableWithShadow.PathPainter {
    private val path = Path()

    override fun drawRoundRect(canvas: Canvas, bounds: RectF, radius: RadiusParam, paint: Paint) {
        val topLeft = radius.topLeftRadius
        val topRight = radius.topRightRadius
        val bottomRight = radius.bottomRightRadius
        val bottomLeft = radius.bottomLeftRadius
        // Clears the previous shape but keeps the Path object, so no new Path is made per draw.
        path.rewind()
        // Each corner gets equal x and y radii, clockwise from top-left; e.g. radii 4, 8, 12, 6
        // give [4,4,8,8,12,12,6,6].
        path.addRoundRect(bounds, floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft), Path.Direction.CW)
        canvas.drawPath(path, paint)
    }
}
