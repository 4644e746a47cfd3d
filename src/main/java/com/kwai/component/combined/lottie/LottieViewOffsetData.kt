/*
 * Holds x and y offsets, both zero by default; only yOffset is mutable.
 */
package com.kwai.component.combined.lottie

data class LottieViewOffsetData(val xOffset: Float = 0.0F, var yOffset: Float = 0.0F)
