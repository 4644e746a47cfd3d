/*
 * Fixed id and material type paired with a mutable count, one per collage entry.
 */
package com.kwai.report.model.shoot_action

import androidx.annotation.Keep

@Keep
data class FamilyPhotoItem(val id: String, var count: Int, val materialType: String)
