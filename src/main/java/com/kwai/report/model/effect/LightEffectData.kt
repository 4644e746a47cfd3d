/*
 * Light effect record: an optional material ID, brightness and size.
 */
package com.kwai.report.model.effect

import androidx.annotation.Keep

@Keep
data class LightEffectData(
    //素材ID
    var material: String?,
    //亮度
    var bright: Float,
    //大小
    var size: Float,
)
