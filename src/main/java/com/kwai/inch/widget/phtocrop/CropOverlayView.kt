/*
 * onLayout sizes the crop window from the view size, margin and ratio, centres it, and writes its
 * edges to Edge. onDraw dims the view outside the window with an even-odd path and outlines the
 * window. Setters that change the geometry request a layout, because the window is computed only
 * there; setDrawCircle only redraws.
 */
package com.kwai.inch.widget.phtocrop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.albinmathew.photocrop.cropoverlay.edge.Edge

/**
 * Dims everything outside a centred crop window and outlines the window (or a circle inside it).
 * The window keeps the ratio height/width given to setRectRatio and a margin on each side; its
 * edges are published through Edge after every layout.
 */
class CropOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var rectRatio = 1f
    private var drawCircle = false
    /**
     * 16 dp converted to pixels at construction; setMarginSide takes pixels directly.
     */
    private var marginSide = (16 * resources.displayMetrics.density).toInt()
    private val window = RectF()
    private val dim = Paint().apply { color = Color.argb(0x99, 0, 0, 0) }
    private val border = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val hole = Path()

    /** The crop window in view pixels. */
    val imageBounds: RectF get() = RectF(window)

    fun setRectRatio(ratio: Float) {
        // A zero or negative ratio falls back to a square, which also keeps the division in
        // onLayout off zero.
        rectRatio = if (ratio > 0f) ratio else 1f
        requestLayout()
        invalidate()
    }

    fun setDrawCircle(circle: Boolean) {
        drawCircle = circle
        invalidate()
    }

    fun setMarginSide(margin: Int) {
        marginSide = margin
        requestLayout()
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        var w = (width - 2 * marginSide).toFloat()
        var h = w * rectRatio
        // The width comes first, and the window shrinks to the height if it does not fit. In a
        // 1080x1200 view with 48 px margins and ratio 1.5, w 984 gives h 1476 > 1104, so h becomes
        // 1104 and w becomes 736.
        if (h > height - 2 * marginSide) {
            h = (height - 2 * marginSide).toFloat()
            w = h / rectRatio
        }
        window.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
        Edge.LEFT.coordinate = window.left
        Edge.TOP.coordinate = window.top
        Edge.RIGHT.coordinate = window.right
        Edge.BOTTOM.coordinate = window.bottom
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        hole.reset()
        // Under EVEN_ODD the area inside both the outer rectangle and the window is left unfilled,
        // so drawing the path dims only what lies outside the window.
        hole.fillType = Path.FillType.EVEN_ODD
        hole.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        if (drawCircle) {
            hole.addOval(window, Path.Direction.CW)
        } else {
            hole.addRect(window, Path.Direction.CW)
        }
        canvas.drawPath(hole, dim)
        if (drawCircle) canvas.drawOval(window, border) else canvas.drawRect(window, border)
    }
}
