/*
 * Wraps a camera controller as a pipeline feature and ties it to the feature lifecycle and to
 * listeners. The companion factory builds a capture config from the westeros config, and onCreate
 * then lazily creates the controller with that config, hands it to daenerys as the camera source
 * and binds the preview surface. Pause and resume stop and restart the preview. Controller
 * callbacks fan out to listener lists, and each listener call is wrapped so that one throwing
 * listener does not stop the rest. switchCamera flips the facing in both configs and sets a
 * pending flag, which the next init-time callback clears before notifying face-change listeners.
 */
package com.kwai.camera.service.feature.camera

import android.content.Context
import android.graphics.Rect
import android.util.Log
import com.kwai.camera.model.nano.CaptureConfig
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.feature.base.WesterosFeature
import com.kwai.camera.service.feature.base.WesterosPipelineFactory
import com.kwai.camera.service.feature.data.nano.FeatureData
import com.kwai.camera.service.westeros.BaseWesterosController
import com.kwai.camerasdk.CameraControllerFactory
import com.kwai.camerasdk.models.DaenerysCaptureConfig
import com.kwai.camerasdk.models.DisplayLayout
import com.kwai.camerasdk.models.ErrorCode
import com.kwai.camerasdk.videoCapture.CameraController
import com.kwai.camerasdk.videoCapture.cameras.AFAEController
import com.kwai.camerasdk.videoCapture.cameras.FlashController
import common.kit.log.api.core.Logger
import com.kwai.camera.service.feature.camera.CaptureConfigHelper
import kotlin.math.abs
import kotlin.math.max

class CameraFeature private constructor(
    context: Context,
    westerosService: BaseWesterosController,
    data: FeatureData
) : WesterosFeature(context, westerosService, data) {

    /**
     * Stays null until openCamera runs, and is set back to null by onDestroy; every public
     * accessor uses a safe call, so calls made before create or after destroy do nothing or return
     * defaults.
     */
    private var controller: CameraController? = null
    /**
     * Read when the controller is created and by switchCamera and notifySwitchFinished to decide
     * which camera is in use; the factory replaces this default before onCreate.
     */
    private var daenerysCaptureConfig: DaenerysCaptureConfig = CaptureConfigHelper.getDaenerysCaptureConfigBuilder().build()
    /**
     * Mirrors the facing for the westeros side; isUsingFrontCamera reads this one rather than the
     * daenerys config.
     */
    private var westerosCaptureConfig: CaptureConfig = CaptureConfig()
    /**
     * Set by switchCamera and cleared only by notifySwitchFinished once onInitTime arrives.
     */
    private var switchingCamera = false
    private var lastSwitchTime: Long = 0
    /**
     * Window in milliseconds during which a pending switch blocks a new one; once it has passed, a
     * flag left set no longer blocks.
     */
    private val switchTimeoutMs = 60 * 1000
    private val stateListeners = mutableListOf<CameraController.StateListener>()
    private val progressListeners = mutableListOf<CameraController.CameraInitTimeCallback>()
    private val faceChangeListeners = mutableListOf<CameraFaceChangeListener>()
    /**
     * Given to the controller at creation; forwards each state change and error to every
     * stateListener, printing and swallowing any listener exception so later listeners still run.
     */
    private val cameraStateCallback = object : CameraController.StateListener {
        override fun onStateChanged(
            cameraController: CameraController,
            before: CameraController.CameraState,
            after: CameraController.CameraState
        ) {
            for (listener in stateListeners) {
                try {
                    listener.onStateChanged(cameraController, before, after)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onError(errorCode: ErrorCode, exception: Exception) {
            for (listener in stateListeners) {
                try {
                    listener.onError(errorCode, exception)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * onInitTime marks the end of a camera (re)initialisation: listeners get the timings first,
     * then any pending switch is completed, then preview is reported as on.
     */
    private val initTimeCallback = object : CameraController.CameraInitTimeCallback {
        override fun onInitTime(biasTime: Long, initCameraTime: Long) {
            for (listener in progressListeners) {
                try {
                    listener.onInitTime(biasTime, initCameraTime)
                } catch (ignored: Exception) {
                }
            }
            // Returns early when no switch is pending, so a first open reports only the preview
            // state and no switch finish.
            notifySwitchFinished()
            notifyPreviewState(true)
        }

        override fun onInitProgress(biasTime: Long) {
            for (listener in progressListeners) {
                try {
                    listener.onInitProgress(biasTime)
                } catch (ignored: Exception) {
                }
            }
        }
    }

    fun setWesterosCaptureConfig(config: CaptureConfig) {
        westerosCaptureConfig = config
    }

    /**
     * Must be called before openCamera to affect the controller, which takes the config only when
     * it is created; later calls change only what switchCamera and notifySwitchFinished read.
     */
    fun setCaptureConfig(config: DaenerysCaptureConfig) {
        daenerysCaptureConfig = config
    }

    /**
     * Does not check whether the camera is already open; openCamera reuses an existing controller
     * but still sets the camera source and binds the surface again.
     */
    fun openCameraIfNeeded() {
        openCamera()
    }

    fun resumePreview() {
        controller?.resumePreview()
    }

    fun stopPreview() {
        controller?.stopPreview()
        // Listeners hear false even when there is no controller.
        notifyPreviewState(false)
    }

    fun switchCamera() {
        // Example: a switch at time T followed by a call at T+5000 while still pending is ignored;
        // a call at T+61000 goes ahead even if the flag is still set. abs also covers a clock that
        // moved backwards.
        if (switchingCamera && abs(System.currentTimeMillis() - lastSwitchTime) < switchTimeoutMs) {
            Logger.d(
                TAG,
                "摄像头正在切换中..."
            )
            return
        }
        val useFrontCamera = daenerysCaptureConfig.useFrontCamera
        // Both configs are flipped before the controller is asked, so without a controller the
        // next openCamera creates one with the new facing.
        daenerysCaptureConfig = daenerysCaptureConfig.toBuilder().setUseFrontCamera(!useFrontCamera).build()
        westerosCaptureConfig.useFrontCamera = !useFrontCamera
        controller?.switchCamera(!useFrontCamera)
        switchingCamera = true
        lastSwitchTime = System.currentTimeMillis()
    }

    fun addFaceChangeListener(cameraFaceChangeListener: CameraFaceChangeListener) {
        // Duplicate registrations are dropped by an equality check, so each listener is notified
        // at most once per event.
        if (!faceChangeListeners.contains(cameraFaceChangeListener)) {
            faceChangeListeners.add(cameraFaceChangeListener)
        }
    }

    fun removeFaceChangeListener(cameraFaceChangeListener: CameraFaceChangeListener) {
        faceChangeListeners.remove(cameraFaceChangeListener)
    }

    fun isUsingFrontCamera(): Boolean {
        return westerosCaptureConfig.useFrontCamera
    }

    // The config is accepted but not kept by this feature
    fun applyWesterosConfig(config: WesterosConfig) {
    }

    fun getFlashMode(): FlashController.FlashMode {
        // Without a controller the getters below return neutral defaults: auto flash, no flash,
        // not open, zoom 1 with range 1..1, zoom unsupported.
        return controller?.flashMode ?: FlashController.FlashMode.FLASH_MODE_AUTO
    }

    fun setFlashMode(flashMode: FlashController.FlashMode) {
        controller?.flashMode = flashMode
    }

    fun hasFlash(): Boolean {
        return controller?.hasFlash() ?: false
    }

    fun isOpened(): Boolean {
        // True only for the preview, recording and capturing states; any other state, or no
        // controller, gives false.
        return when (controller?.state) {
            CameraController.CameraState.PreviewState,
            CameraController.CameraState.RecordingState,
            CameraController.CameraState.CapturingState -> true
            else -> false
        }
    }

    fun getMaxZoom(): Float {
        return controller?.maxZoom ?: 1f
    }

    fun getMinZoom(): Float {
        return controller?.minZoom ?: 1f
    }

    fun getZoom(): Float {
        return controller?.zoom ?: 1f
    }

    fun setZoom(zoomValue: Float) {
        controller?.zoom = zoomValue
    }

    fun isZoomSupported(): Boolean {
        return controller?.isZoomSupported ?: false
    }

    fun setAfAeMode(mode: AFAEController.AFAEMode) {
        // Only Auto and Tap reach the controller; any other mode is silently ignored.
        when (mode) {
            AFAEController.AFAEMode.Auto -> controller?.setAFAEAutoMode(true)
            AFAEController.AFAEMode.Tap -> controller?.setAFAETapMode()
            else -> {
            }
        }
    }

    fun setAeCompensation(compensation: Float) {
        controller?.setAECompensation(compensation)
    }

    fun setAfAeMeteringRegions(
        region: Array<Rect>,
        weights: IntArray,
        previewWidth: Int,
        previewHeight: Int,
        displayLayout: DisplayLayout
    ) {
        // Regions and weights are passed through unchanged, with the preview size and layout the
        // controller needs to map them.
        controller?.setAFAEMeteringRegions(region, weights, previewWidth, previewHeight, displayLayout)
    }

    /**
     * Both methods have empty default bodies, so implementers override only the events they need.
     */
    interface CameraFaceChangeListener {
        fun onSwitchFinished(isFrontCamera: Boolean) {}
        fun onPreviewStateChanged(isPreviewing: Boolean) {}
    }

    override fun onCreate(context: Context) {
        super.onCreate(context)
        // open camera
        openCameraIfNeeded()
    }

    override fun onPause() {
        super.onPause()
        // Stops the preview and also tells face-change listeners that preview is off.
        stopPreview()
    }

    override fun onResume() {
        super.onResume()
        // restart prview
        if (needResumePreview) {
            resumePreview()
        }
    }

    override fun onDestroy(context: Context) {
        super.onDestroy(context)
        // Order: the low-light listener is cleared and the controller disposed before the
        // reference is dropped, so a later openCamera would build a fresh controller.
        westeros?.setOnLowLightDetectionListener(null)
        controller?.dispose()
        controller = null
        stateListeners.clear()
        progressListeners.clear()
        faceChangeListeners.clear()
    }

    fun setNeedResumePreview(need: Boolean) {
        needResumePreview = need
    }

    private var needResumePreview = true

    private fun openCamera() {
        // The controller and its init-time callback are set up once; later calls reuse them.
        if (null == controller) {
            controller = CameraControllerFactory.createCameraController(context, daenerysCaptureConfig, cameraStateCallback)
            controller!!.setOnCameraInitTimeCallback(initTimeCallback)
        }
        // The controller cannot be null here because the block above just ensured it; daenerys may
        // be null, in which case no source is set.
        daenerys?.setCameraSource(controller!!)
        westerosService.bindPreviewSurface()
    }

    private fun notifySwitchFinished() {
        if (!switchingCamera) {
            return
        }
        switchingCamera = false
        // Reads the facing already flipped by switchCamera, so listeners get the camera now in
        // use.
        val isFrontCamera = daenerysCaptureConfig.useFrontCamera
        for (listener in faceChangeListeners) {
            try {
                listener.onSwitchFinished(isFrontCamera)
            } catch (ignored: Exception) {
            }
        }
    }

    private fun notifyPreviewState(isPreviewing: Boolean) {
        for (listener in faceChangeListeners) {
            try {
                listener.onPreviewStateChanged(isPreviewing)
            } catch (ignored: Exception) {
            }
        }
    }

    override fun getFeatureName(): String {
        return FEATURE_NAME
    }

    companion object {
        const val FEATURE_NAME = "CameraFeature"
        private const val TAG = "CameraFeature"
        /**
         * Builds the feature, derives every daenerys capture setting from the westeros config
         * through CaptureConfigHelper, and installs both configs before the feature is returned
         * and created.
         */
        val factory: WesterosPipelineFactory = object : WesterosPipelineFactory {
            override fun create(
                context: Context,
                westerosService: BaseWesterosController,
                westerosConfig: WesterosConfig,
                featureData: FeatureData
            ): WesterosFeature {
                val cameraFeature = CameraFeature(context, westerosService, featureData)
                val size = CaptureConfigHelper.getOutputSize(context, westerosConfig)
                val captureSize = CaptureConfigHelper.getCaptureSize(context, westerosConfig)

                val cameraApiVersion = CaptureConfigHelper.getCameraApiVersion()
                val captureConfig = westerosConfig.captureConfig
                // With no capture config, the back camera is used; face-detect auto exposure
                // defaults on and the new capture strategy defaults off.
                val useFrontCamera = captureConfig?.useFrontCamera ?: false
                Log.e("CameraFeature", "klog CameraFeature create capturePictureSize = $captureSize")
                val captureFrame = CaptureConfigHelper.getFrame(westerosConfig)
                val resolutionMinPreviewSize = CaptureConfigHelper.getFrameHeight(captureFrame)
                val aspectRatio = CaptureConfigHelper.getAspectRatio(westerosConfig)
                val useAspectRatioForTakePicture = westerosConfig.captureConfig?.useCaptureNewStrategy ?: false
                val enableCaptureImageUseZeroShutterLag = CaptureConfigHelper.isZslEnabled(westerosConfig)
                val enableFaceDetectAutoExposure = westerosConfig.captureConfig?.enableFaceDetectAutoExposure ?: true
                // The max preview size is the larger output side, e.g. a 720x1280 output gives
                // 1280. The new-strategy flag drives both the aspect ratio for take-picture and
                // max capture size.
                val daenerysCaptureConfig = CaptureConfigHelper.getDaenerysCaptureConfigBuilder()
                    .setCameraApiVersion(cameraApiVersion)
                    .setTargetFps(CaptureConfigHelper.getFps(westerosConfig))
                    .setResolutionWidth(size.width)
                    .setResolutionHeight(size.height)
                    .setResolutionMaxPreviewSize(max(size.width, size.height))
                    .setUseFrontCamera(useFrontCamera)
                    .setCapturePictureWidth(captureSize.width)
                    .setCapturePictureHeight(captureSize.height)
                    .setEnableCaptureImageUseZeroShutterLagIfSupport(enableCaptureImageUseZeroShutterLag)
                    .setEnableFaceDetectAutoExposure(enableFaceDetectAutoExposure)
                    .setResolutionMinPreviewSize(resolutionMinPreviewSize)
                    .setDisableSetAdaptedCameraFps(CaptureConfigHelper.isDisableAdaptedCameraFps())
                    .setUseAspectRatioForTakePicture(useAspectRatioForTakePicture)
                    .setAspectRatio(aspectRatio)
                    .setTakePictureWithoutExif(false)
                    .setUseYuvOutputForCamera2TakePicture(CaptureConfigHelper.isUseYuvOutputForTakePicture())
                    .setUseMaxCaptureSizeForTakePicture(useAspectRatioForTakePicture)
                    .build()
                cameraFeature.setCaptureConfig(daenerysCaptureConfig)
                // When given, the same westeros capture config object is stored, so switchCamera
                // writes useFrontCamera into it; otherwise a fresh back-camera config is used.
                cameraFeature.setWesterosCaptureConfig(westerosConfig.captureConfig ?: CaptureConfig())
                cameraFeature.applyWesterosConfig(westerosConfig)
                return cameraFeature
            }
        }
    }
}
