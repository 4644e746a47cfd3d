/*
 * Holds the camera state shared by shooting reports. buildParams runs the parent's parameter
 * building first and then copies five camera values from the shared ReportAllParams instance, so
 * each report reflects that instance at the moment of the call.
 */
package com.kwai.report.model.shoot_action

import android.content.Context
import com.example.report.CommonReportData
import com.kwai.report.model.AdjustParams
import com.kwai.report.model.CameraSetting
import com.kwai.report.model.ReportAllParams

open class BaseShootReportData : CommonReportData(){
    var camera_facing                    : String = ""
    var picture_size                     : String = ""
    var photo_orientation                : String = ""
    var exposure                         : String = ""
    /**
     * Stays null until buildParams copies cameraSetting in; the four string fields default to
     * empty strings.
     */
    var settings                         : CameraSetting ?= null

    /**
     * Values are copied rather than referenced, so later changes to ReportAllParams do not reach a
     * report that is already built.
     */
    override fun buildParams(context: Context, adjustParams: AdjustParams) {
        super.buildParams(context, adjustParams)
        this.camera_facing      = ReportAllParams.instance.cameraFacing
        this.picture_size       = ReportAllParams.instance.pictureSize
        this.photo_orientation  = ReportAllParams.instance.photoOrientation
        this.exposure           = ReportAllParams.instance.exposure
        this.settings           = ReportAllParams.instance.cameraSetting
    }
}
