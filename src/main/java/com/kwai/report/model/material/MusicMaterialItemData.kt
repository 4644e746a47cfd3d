/*
 * Music entry built on the base type, with ve always an empty string.
 */
package com.kwai.report.model.material

import androidx.annotation.Keep

@Keep
class MusicMaterialItemData(musicId: String) : BaseMaterialItemData(musicId, "")
