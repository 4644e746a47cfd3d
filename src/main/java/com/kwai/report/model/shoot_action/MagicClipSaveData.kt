package com.kwai.report.model.shoot_action

import androidx.annotation.Keep
import com.kwai.report.ActIdManager
import com.kwai.inch.report.model.BaseReportData

/**
 * @param id: 效果 id
 * @param ve: 变换形态的原物体 EntityData JSONObject
 * @param entity_num: 生成形态 entity 的个数，整数
 * @param object_num: 生成 object 的个数，整数
 */
@Keep
data class MagicClipSaveData(
    var id           : String,
    var ve           : String?,
    var entity_num   : Int,
    var object_num   : Int
    ) : BaseReportData(ActIdManager.get().actId)
