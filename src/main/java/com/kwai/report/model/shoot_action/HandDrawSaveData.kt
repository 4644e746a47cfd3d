package com.kwai.report.model.shoot_action

import com.kwai.inch.report.model.BaseReportData

/**
手绘参数体
param template_id
param atmosphere_id
param decoration_id 绘制的装饰明细id
 */
class HandDrawSaveData : BaseReportData() {
    var template_id    : String        ?= null
    var atmosphere_id  : String        ?= null
    /**
     * Starts as an empty mutable list, never null, unlike both ids above.
     */
    var decoration_id  : MutableList<String> = mutableListOf()
}
