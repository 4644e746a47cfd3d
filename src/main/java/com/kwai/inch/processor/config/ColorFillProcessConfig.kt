/*
 * Holds a fill color string, a ratio, and an optional position and size, read through the shared
 * adapters.
 */
package com.kwai.inch.processor.config

import android.graphics.PointF
import android.util.SizeF

import com.google.gson.annotations.JsonAdapter

data class ColorFillProcessConfig(
    val color: String?,
    val ratio: Float,
    @JsonAdapter(ConfigPositionTypeAdapter::class)
    val position: PointF?,
    @JsonAdapter(ConfigSizeTypeAdapter::class)
    val size: SizeF?): BaseProcessorConfig() {

}
