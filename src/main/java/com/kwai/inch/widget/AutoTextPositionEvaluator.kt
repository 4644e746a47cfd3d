/*
 * Interpolates an animated value each frame, places the left part there, shifts the right part the
 * opposite way from rightX, and stores the new left position.
 */
package com.kwai.inch.widget

import android.animation.TypeEvaluator

internal class AutoTextPositionEvaluator<T: Any>(private val autoTextView: AutoTextView): TypeEvaluator<Int> {
  override fun evaluate(fraction: Float, startValue: Int?, endValue: Int?): Int? {
    val position = (startValue!! + (endValue!! - startValue) * fraction).toInt()
    val right = (autoTextView.rightX + (startValue - endValue) * fraction).toInt()
    val leftContainer = autoTextView.left
    leftContainer.x = position.toFloat()
    val rightContainer = autoTextView.right
    rightContainer.x = right.toFloat()
    autoTextView.leftX = position
    return null
  }

}
