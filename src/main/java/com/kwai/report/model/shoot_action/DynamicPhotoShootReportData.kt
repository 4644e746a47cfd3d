/*
 * Adds a nullable string duration on top of the camera shoot fields.
 */
package com.kwai.report.model.shoot_action

/**
 * 动态照片
 */
class DynamicPhotoShootReportData : CameraShootReportData() {
    var duration : String? = null
}
