package com.kwai.inch.utils

import com.kwai.common.android.ScreenUtils

/**
 * Scales lengths of the home cards' design (1125 x 2436 px, drawn at 3x) to this screen: x by the
 * screen width, y by the screen height.
 */
object ScreenAdaptUtils {
    private const val DESIGN_WIDTH = 1125f
    private const val DESIGN_HEIGHT = 2436f

    fun getRealX(x: Float): Float = x * ScreenUtils.getScreenWidth() / DESIGN_WIDTH

    fun getRealY(y: Float): Float = y * ScreenUtils.getScreenHeight() / DESIGN_HEIGHT

    fun getWidth(x: Float): Float = getRealX(x)

    fun getHeight(y: Float): Float = getRealY(y)
}

/** The same scaling under the names the other cards call it by. */
object ScaleUtils {
    val helper = ScreenAdaptUtils
    val currentScaler = ScreenAdaptUtils

    fun width(x: Float): Float = ScreenAdaptUtils.getRealX(x)

    fun height(y: Float): Float = ScreenAdaptUtils.getRealY(y)
}

object ScreenScaleUtils {
    fun s_width(x: Float): Float = ScreenAdaptUtils.getRealX(x)

    fun s_height(y: Float): Float = ScreenAdaptUtils.getRealY(y)
}

object ScreenScaler {
    fun scaleWidth(x: Float): Float = ScreenAdaptUtils.getRealX(x)

    fun scaleHeight(y: Float): Float = ScreenAdaptUtils.getRealY(y)
}
