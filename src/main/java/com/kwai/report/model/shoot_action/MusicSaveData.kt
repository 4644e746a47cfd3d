package com.kwai.report.model.shoot_action

import androidx.annotation.Keep
import com.kwai.report.ActIdManager
import com.kwai.inch.report.model.BaseReportData

/**
 * 音乐参数体
 */
@Keep
data class MusicSaveData(
    var music_volume:Float,
    var voice_volume:Float,
    var id : String,
    var ve:String?
) : BaseReportData(ActIdManager.get().actId)
