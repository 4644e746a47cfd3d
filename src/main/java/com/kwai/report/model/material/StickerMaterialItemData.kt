/*
 * Sticker entry that passes id and ve to the base, plus slider and index strings.
 */
package com.kwai.report.model.material

import androidx.annotation.Keep

@Keep
class StickerMaterialItemData(
    stickerId: String,
    ve: String?,
    var makeup_slider: String,
    var sticker_index: String
) : BaseMaterialItemData(stickerId, ve)
