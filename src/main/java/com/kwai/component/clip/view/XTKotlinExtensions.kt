/*
 * Helpers that move rectangles and points between coordinate scales. multiplyTo scales a RectF in
 * place, multiplyToPointF builds a new scaled PointF from an XTPoint, and normalized divides each
 * edge to return a new RectF.
 */
package com.kwai.component.clip.view

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import com.kwai.nativecrop.proto.Xt

fun RectF.normalizeRectF(width: Int, height: Int): RectF = normalized(width.toFloat(), height.toFloat())

@JvmName("normalizeRectFOf")
fun normalizeRectF(rect: RectF, width: Int, height: Int): RectF = rect.normalizeRectF(width, height)

fun Rect.normalizeRect(width: Int, height: Int): RectF = normalized(width.toFloat(), height.toFloat())

fun RectF.multiplyRectF(width: Int, height: Int) = multiplyTo(width.toFloat(), height.toFloat())

inline fun RectF.multiplyTo(xScale: Float, yScale: Float) {
  left *= xScale
  top *= yScale
  right *= xScale
  bottom *= yScale
}

inline fun Xt.XTPoint.multiplyToPointF(xScale: Int, yScale: Int): PointF {
  return PointF(x * xScale, y * yScale)
}

/**
 * For example, Rect(0, 0, 540, 960) normalized by 1080 and 1920 gives RectF(0, 0, 0.5, 0.5).
 */
inline fun Rect.normalized(xScale: Float, yScale: Float): RectF {
  return RectF(
    left / xScale,
    top / yScale,
    right / xScale,
    bottom / yScale
  )
}

inline fun RectF.normalized(xScale: Float, yScale: Float): RectF {
  return RectF(
    left / xScale,
    top / yScale,
    right / xScale,
    bottom / yScale
  )
}
