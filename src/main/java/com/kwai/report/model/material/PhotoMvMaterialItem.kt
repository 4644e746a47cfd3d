/*
 * Photo mv entry that hands its act id to BaseReportData; picture_num starts at zero.
 */
package com.kwai.report.model.material

import androidx.annotation.Keep
import com.kwai.inch.report.model.BaseReportData

@Keep
class PhotoMvMaterialItem(
    var id: String,
    var ve: String,
    actId: String
) : BaseReportData(actId) {
    var picture_num = 0
}
