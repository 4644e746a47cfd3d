package com.kwai.camera.service.feature.bus

import com.kwai.camera.service.feature.base.FeatureManager
import com.kwai.camera.service.feature.data.nano.FeatureData
import common.util.event.data.observer.DataObserver

/**
 * 向已注册的 Feature 分发 FeatureData
 */
object FeatureBus {
    /**
     * Process-wide singleton; features from every FeatureManager passed to registerFeatures share
     * this one bus.
     */
    private val bus: DataObservable<FeatureData, DataObserver<FeatureData>> = DataObservable()

    fun post(data: FeatureData) {
        bus.dispatch(data)
    }

    fun registerFeatures(featureHandler: FeatureManager) {
        featureHandler.getFeatures().forEach {
            bus.register(it)
        }
    }

    fun clear() {
        bus.clear()
    }
}
