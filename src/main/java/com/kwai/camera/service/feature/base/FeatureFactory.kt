/*
 * Builds the features for one Westeros session, choosing the optional ones from the config's
 * functionControl flags and sharing one FeatureData built from the config. It then registers them
 * on FeatureBus before returning the manager.
 */
package com.kwai.camera.service.feature.base

import android.content.Context
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.feature.bus.FeatureBus
import com.kwai.camera.service.feature.sensor.OrientationSensor
import com.kwai.camera.service.feature.sensor.SensorFeature
import com.kwai.camera.service.feature.beauty.BeautyFeature
import com.kwai.camera.service.feature.beauty.LiquifyFeature
import com.kwai.camera.service.feature.camera.CameraFeature
import com.kwai.camera.service.feature.capture.CaptureFeature
import com.kwai.camera.service.feature.data.createFeatureData
import com.kwai.camera.service.feature.facemagic.EffectFeature
import com.kwai.camera.service.feature.record.RecordFeature
import com.kwai.camera.service.westeros.BaseWesterosController

/**
 * 根据 functionControl 创建各个 Feature，并注册到 FeatureBus
 */
object FeatureFactory {

    fun createFeatures(
        context: Context,
        westerosService : BaseWesterosController,
        westerosConfig: WesterosConfig,
        sensorService: OrientationSensor
    ) : FeatureManager {

        val featureData = westerosConfig.createFeatureData()

        val features = FeatureManager()
        val functionControl = westerosConfig.functionControl

        // The camera feature is added when either camera or capture is enabled. For example,
        // cameraEnable false, captureEnable true, recordEnable false and sensorEnable true gives
        // camera, capture, sensor, beauty, effect and liquify: six features in that order.
        if (functionControl.cameraEnable || functionControl.captureEnable) {
            features.addFeature(CameraFeature.factory.create(context, westerosService, westerosConfig, featureData))
        }

        if (functionControl.captureEnable) {
            features.addFeature(CaptureFeature.factory.create(context, westerosService, westerosConfig, featureData))
        }

        if (functionControl.recordEnable) {
            features.addFeature(RecordFeature.factory.create(context, westerosService, westerosConfig, featureData))
        }

        if (functionControl.sensorEnable) {
            features.addFeature(SensorFeature(context, featureData,  westerosConfig, sensorService))
        }

        // Beauty, effect and liquify are added whatever the flags say, and the order of addition
        // is the order in which lifecycle calls reach the features.
        features.addFeature(BeautyFeature.getFactory().create(context, westerosService, westerosConfig, featureData))

        features.addFeature(EffectFeature.factory.create(context, westerosService, westerosConfig, featureData))

        features.addFeature(LiquifyFeature.factory.create(context, westerosService, westerosConfig, featureData))

        // This runs after all features are added; only the features present in the manager now are
        // registered, so later additions get no bus data.
        FeatureBus.registerFeatures(features)
        return features
    }


    fun release() {
        FeatureBus.clear()
    }

}
