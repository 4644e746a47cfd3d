/*
 * Turns a drag delta into a direction: the larger axis wins if it exceeds the touch slop,
 * otherwise INVALID.
 */
package com.kwai.inch.widget

import android.content.Context
import android.view.ViewConfiguration
import com.kwai.inch.widget.MoveDirection.*
import kotlin.math.abs

fun detectDirection(
  context: Context,
  dx: Int,
  dy: Int,
  touchSlop: Int? = null
): MoveDirection {
  val slop = touchSlop ?: ViewConfiguration.get(context)
      .scaledTouchSlop
  // Ties between the axes fall to INVALID; for example dx=-30, dy=10, slop=8 gives LEFT.
  return when {
    abs(dx) > abs(dy) && abs(dx) > slop -> {
      if (dx > 0) RIGHT else LEFT
    }
    abs(dy) > abs(dx) && abs(dy) > slop -> {
      if (dy > 0) DOWN else UP
    }
    else -> INVALID
  }
}

fun MoveDirection.isHorizontal() = this == LEFT || this == RIGHT
fun MoveDirection.isVertical() = this == UP || this == DOWN
