/*
 * Serializable pair of float bounds, mini and max, used for LottieItem's tilt on each axis.
 */
package com.kwai.component.combined.lottie

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class TiltEffect(
    val mini: Float,
    val max: Float
) : Serializable
