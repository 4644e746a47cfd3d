/*
 * Recording feature that owns an audio controller and relays its state changes and errors to any
 * number of registered listeners. Construction creates the controller, routes its callbacks
 * through one internal forwarder and adds daenerys as a sink. Instances come only from the
 * factory, which is the only place the capture config, front-camera flag and speed are set from
 * the westeros config.
 */
package com.kwai.camera.service.feature.record

import android.content.Context
import android.util.Log
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.feature.base.WesterosFeature
import com.kwai.camera.service.feature.base.WesterosPipelineFactory
import com.kwai.camera.service.feature.sensor.RotationDegrees
import com.kwai.camera.service.feature.camera.CaptureConfigHelper
import com.kwai.camera.service.feature.data.nano.FeatureData
import com.kwai.camera.service.westeros.BaseWesterosController
import com.kwai.camerasdk.AudioControllerFactory
import com.kwai.camerasdk.DaenerysConfigBuilder
import com.kwai.camerasdk.audioCapture.AudioController
import com.kwai.camerasdk.models.CameraApiVersion
import com.kwai.camerasdk.models.DaenerysCaptureConfig
import com.kwai.camerasdk.models.ErrorCode

class RecordFeature private constructor(
    context: Context,
    westerosService: BaseWesterosController,
    data: FeatureData
) : WesterosFeature(context, westerosService, data) {
    init {
        RotationDegrees.INSTANCE.toDegrees(data.orientation)
    }

    /**
     * Copied from the config's useFrontCamera by the factory; false when the config has no capture
     * section.
     */
    private var frontCamera = false
    var captureConfig: DaenerysCaptureConfig = DaenerysCaptureConfig.getDefaultInstance()
    /**
     * Record speed taken from the daenerys config by the factory; stays 0 for an instance that the
     * factory has not configured.
     */
    private var speed = 0f

    /**
     * Listeners notified through audioListener; the list starts empty.
     */
    private val audioListeners: MutableList<AudioController.StateCallback> = ArrayList()
    /**
     * Forwards each event to every registered listener in list order. An exception from one
     * listener is caught, so the remaining listeners still receive the event.
     */
    private val audioListener: AudioController.StateCallback = object : AudioController.StateCallback {
        override fun onStateChanged(state: AudioController.AudioState, prevState: AudioController.AudioState) {
            for (listener in audioListeners) {
                try {
                    listener.onStateChanged(state, prevState)
                } catch (e: Exception) {

                }
            }
        }

        override fun onError(errorCode: ErrorCode) {
            for (listener in audioListeners) {
                try {
                    listener.onError(errorCode)
                } catch (e: Exception) {

                }
            }
        }
    }

    companion object {

        val factory: WesterosPipelineFactory =
            object : WesterosPipelineFactory {
                override fun create(
                    context: Context,
                    westerosService: BaseWesterosController,
                    westerosConfig: WesterosConfig,
                    featureData: FeatureData
                ): WesterosFeature {
                    // Builds the feature first, then replaces its capture config with one derived
                    // from the westeros config. The capture size sets the resolution and the
                    // output size sets the picture size. The Camera1 API is always used. With no
                    // capture section, fps falls back to 0 and front camera to false.
                    val recordFeature =
                        RecordFeature(context, westerosService, featureData)
                    val captureSize = CaptureConfigHelper.instance.getCaptureSize(
                        context,
                        westerosConfig
                    )
                    val outputSize = CaptureConfigHelper.instance.getOutputSize(
                        context, westerosConfig
                    )
                    Log.e("Rowan", "klog RecordFeature create create = $outputSize")

                    val captureConfig: DaenerysCaptureConfig =
                        DaenerysConfigBuilder.defaultCaptureConfigBuilder()
                            .setCameraApiVersion(CameraApiVersion.kAndroidCamera1)
                            .setTargetFps(westerosConfig.captureConfig?.fps ?: 0)
                            .setResolutionWidth(captureSize.width)
                            .setResolutionHeight(captureSize.height)
                            .setCapturePictureWidth(outputSize.width)
                            .setCapturePictureHeight(outputSize.height)
                            .setUseFrontCamera(westerosConfig.captureConfig?.useFrontCamera ?: false)
                            .build()
                    recordFeature.captureConfig = captureConfig
                    recordFeature.frontCamera =
                        westerosConfig.captureConfig?.useFrontCamera ?: false
                    recordFeature.speed = westerosConfig.daenerysConfig.recordSpeed
                    return recordFeature
                }
            }
    }

    /**
     * Creates the audio controller, makes audioListener its only state callback and adds daenerys
     * as a sink.
     */
    init {
        val audioController = AudioControllerFactory.create(
            context, captureConfig.sampleRate, captureConfig.channelCount
        )
        audioController.setStateCallback(audioListener)
        audioController.addSink(daenerys)

    }

    override fun getFeatureName(): String {
        return "RecordFeature"
    }
}
