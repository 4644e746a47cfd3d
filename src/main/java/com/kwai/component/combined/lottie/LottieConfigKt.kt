/*
 * Returns true only when the item's layerType equals 1. Every other value, including 0, gives
 * false.
 */
@file:JvmName("LottieConfigKt")

package com.kwai.component.combined.lottie

internal fun LottieItem.isTextLayerType(): Boolean {
    return this.layerType == 1
}
