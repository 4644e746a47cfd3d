/*
 * Blur effect record: mask-adjust flag, material ID and strength.
 */
package com.kwai.report.model.effect

import androidx.annotation.Keep

@Keep
data class BlurEffectData(
    var is_mask_adj: Int,
    //素材ID
    var material: String,
    //强度
    var value: Int,
)
