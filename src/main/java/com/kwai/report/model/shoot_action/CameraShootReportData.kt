/*
 * Adds face info and record type to the shared camera fields for shutter-press reports.
 */
package com.kwai.report.model.shoot_action

import com.kwai.report.model.FaceInfo

/**
 * 点击拍照参数
 */
open class CameraShootReportData : BaseShootReportData(){
    var face_info                   : FaceInfo? = null
    var record_type                 : String = ""

}
