package com.kwai.report.model.shoot_action

import com.kwai.inch.report.model.BaseReportData

/**
param material: 素材 id 
param is_mask_adj:是否手动调整虚实强度 0-否，1-是
param value: 虚实强度
 */
class BgVirtualSaveData : BaseReportData() {
    var material: String? = null
    /**
     * Int rather than Boolean, so only 0 and 1 are meaningful.
     */
    var is_mask_adj: Int = 0
    var value: Float = 0F
}
