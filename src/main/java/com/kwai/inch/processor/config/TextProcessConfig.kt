/*
 * Text-rendering step config; position, offset, size and source fields use custom Gson adapters,
 * and only center and sourceType are declared non-null.
 */
package com.kwai.inch.processor.config

import android.graphics.PointF
import android.util.SizeF
import com.google.gson.annotations.JsonAdapter

data class TextProcessConfig(
    val fontFile: String?,
    val fontName: String?,
    val fontSize: Float?,
    val textColor: String?,
    val kern: Float? = 0f,
    val shadowBlurRadius: Float?,
    @JsonAdapter(ConfigPositionTypeAdapter::class)
    val shadowOffset: PointF?,
    val shadowColor: String?,
    val format: String?,
    val bgFile: String?,
    @JsonAdapter(ConfigPositionTypeAdapter::class)
    val center: PointF,
    @JsonAdapter(TextSourceTypeAdapter::class)
    val sourceType: TextSource,
    val defaultText: String?,
    @JsonAdapter(ConfigSizeTypeAdapter::class)
    val renderSize: SizeF?
) : BaseProcessorConfig() {
    override fun getPath(): String {
        // Appends "text/" directly with no separator check, so a base of "/res/" gives
        // "/res/text/".
        return super.getPath() + "text/"
    }
}
