/*
 * Rotation step config whose requested orientation is read through OrientationTypeAdapter.
 */
package com.kwai.inch.processor.config

import com.google.gson.annotations.JsonAdapter

data class RotationProcessConfig(
    @JsonAdapter(OrientationTypeAdapter::class)
    val request: ProcessorOrientation
) : BaseProcessorConfig()
