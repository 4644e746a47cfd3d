/*
 * Builds FeatureData from a WesterosConfig and copies existing FeatureData. Resolution falls back
 * to 2 when captureConfig or resolutionConfig is null. orientation and from start at 0. Each copy
 * carries recordSpeed, resolution and orientation and takes from as a parameter.
 */
package com.kwai.camera.service.feature.data

import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.feature.camera.CaptureConfigHelper
import com.kwai.camera.service.feature.data.nano.FeatureData

fun WesterosConfig.createFeatureData(): FeatureData {
    return FeatureData().apply {
        orientation = 0
        resolution = this@createFeatureData.captureConfig?.resolutionConfig?.resolution
                ?: 2
        recordSpeed = CaptureConfigHelper.getRecordSpeed(this@createFeatureData)
        from = 0
    }
}

/**
 * 拷贝一份
 */
fun FeatureData.copyFeatureData(from: Int) = FeatureData().apply {
    recordSpeed = this@copyFeatureData.recordSpeed
    resolution = this@copyFeatureData.resolution
    orientation = this@copyFeatureData.orientation
    this.from = from
}
