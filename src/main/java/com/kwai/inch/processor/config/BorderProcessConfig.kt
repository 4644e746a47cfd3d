/*
 * Describes a border image with an optional position and size.
 */
package com.kwai.inch.processor.config

import android.graphics.PointF
import android.util.SizeF

import com.google.gson.annotations.JsonAdapter

data class BorderProcessConfig(
    val image: String,
    @JsonAdapter(ConfigPositionTypeAdapter::class)
    val position: PointF?,
    @JsonAdapter(ConfigSizeTypeAdapter::class)
    val size: SizeF?): BaseProcessorConfig() {

    /**
     * Border image names are resolved inside the "border/" subfolder of the base path.
     */
    override fun getPath(): String = super.getPath() + "border/"

}
