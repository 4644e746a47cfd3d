/*
 * Reports a saved family photo as a nullable list of FamilyPhotoItem entries, which stays null
 * until assigned.
 */
package com.kwai.report.model.shoot_action

import androidx.annotation.Keep
import com.kwai.inch.report.model.BaseReportData

@Keep
class FamilyPhotoSaveData : BaseReportData() {
    // 拼图画布数量
    var collages: List<FamilyPhotoItem>? = null
}
