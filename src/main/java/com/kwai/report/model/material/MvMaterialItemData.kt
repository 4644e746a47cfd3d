/*
 * Mv entry that passes id and ve to the base, plus two slider strings.
 */
package com.kwai.report.model.material

import androidx.annotation.Keep

@Keep
class MvMaterialItemData(
    mvId: String,
    ve: String?,
    var makeup_slider: String,
    var filter_slider: String
) : BaseMaterialItemData(mvId, ve)
