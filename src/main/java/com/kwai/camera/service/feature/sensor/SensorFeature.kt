/*
 * Bridges orientation changes into the feature data flow: each orientation callback copies the
 * current FeatureData, sets its orientation and posts it on FeatureBus. The sensor is stopped on
 * pause. On resume it is started or stopped according to the config's sensorEnable flag.
 */
package com.kwai.camera.service.feature.sensor

import android.content.Context
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.feature.base.BaseFeature
import com.kwai.camera.service.feature.bus.FeatureBus
import com.kwai.camera.service.feature.data.copyFeatureData
import com.kwai.camera.service.feature.data.nano.FeatureData

class SensorFeature(
    private val context: Context,
    featureData: FeatureData,
    private val westerosConfig: WesterosConfig,
    private val sensorService: OrientationSensor) : BaseFeature(featureData) {

    init {
        // The listener is attached at construction, before any resume, and this class never
        // removes it.
        listenOrientation()
    }

    private fun listenOrientation() {

        sensorService.addListener(object : OrientationSensor.OrientationListener{
            override fun onOrientationChanged(orientation: Int) {
                // A copy is posted, so the held data stays unchanged until the bus delivers the
                // update back through onDataChanged, if this feature is registered.
                val featureData = getFeatureData().copyFeatureData(1)
                featureData.orientation = orientation

                FeatureBus.post(featureData)
            }
        })

    }

    private fun updateSensorState() {
        if (isSensorEnabled()) {
            sensorService.start(context)
        } else {
            sensorService.stop(context)
        }

    }

    override fun onPause() {
        super.onPause()

        sensorService.stop(context)
    }

    override fun onResume() {
        super.onResume()

        updateSensorState()
    }

    fun addListener(listener: OrientationSensor.OrientationListener) {
        sensorService.addListener(listener)
    }

    fun isSensorEnabled(): Boolean {
        return westerosConfig.functionControl.sensorEnable
    }

    fun removeListener(listener: OrientationSensor.OrientationListener) {
        sensorService.removeListener(listener)
    }

    override fun getFeatureName(): String {
        return "SensorFeature"
    }

}
