/*
 * Brush effect record: stroke count, material ID, colour string and size.
 */
package com.kwai.report.model.effect

import androidx.annotation.Keep

@Keep
data class BrushEffectData(
    var count: Int,
    //素材ID
    var material: String,
    //颜色
    var color: String,
    //大小
    var size: Float
)
