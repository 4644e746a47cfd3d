/*
 * Holds one emoji material entry; group_name defaults to an empty string.
 */
package com.kwai.report.model.material

import androidx.annotation.Keep

@Keep
data class EmojimaterialItemData(
    var id: String,
    var group_name: String = "",
    var transparency: Float,
    var is_custom: Int
)
