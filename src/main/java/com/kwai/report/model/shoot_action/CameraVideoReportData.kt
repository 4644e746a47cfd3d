/*
 * Holds the finished-video report fields and extends CommonReportData directly, so it has none of
 * BaseShootReportData's camera fields.
 */
package com.kwai.report.model.shoot_action

import com.example.report.CommonReportData

/**
 * 视频成片
 */
class CameraVideoReportData : CommonReportData(){
    var section_num                      : Int               = 0
    var duration                         : Long              = 0
    var speed                            : List<String>?    = null
    var record_type                      : String            = ""

}
