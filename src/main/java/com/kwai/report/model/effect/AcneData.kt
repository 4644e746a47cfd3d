/*
 * Acne effect record: a model name with an optional value, node and step.
 */
package com.kwai.report.model.effect

import androidx.annotation.Keep

@Keep
data class AcneData(
    var model: String,
    var value: Int?,
    var node: Int?,
    var step: Int?,
)
