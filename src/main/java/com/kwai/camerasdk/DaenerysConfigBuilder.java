/*
 * Supplies preset builders for the pipeline config and the capture config. Callers get Builder
 * objects, so they can override any field before calling build. Several defaults shape runtime
 * behaviour in Daenerys: enableKgpu false makes its constructor create an EGL context, and
 * enableSingleThreadRenderThread false makes dispose post its teardown to the handler thread.
 */
package com.kwai.camerasdk;

import androidx.annotation.Keep;

import com.kwai.camerasdk.models.AdaptiveResolution;
import com.kwai.camerasdk.models.AudioCodecType;
import com.kwai.camerasdk.models.AudioProfile;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.CameraOutputDataType;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysCaptureEdgeMode;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.DownSamplerGLProcessorApplyStage;
import com.kwai.camerasdk.models.DownSamplerType;
import com.kwai.camerasdk.models.GLSyncTestResult;

/**
 * DaenerysConfig提供了Commonly-used初始化实例。
 */
@Keep
public class DaenerysConfigBuilder {

    private static final float MIN_FACE_SIZE_RATIO = 0.277f;

    /**
     * The private constructor leaves only the static factory methods.
     */
    private DaenerysConfigBuilder() {
    }

    /**
     * Each call starts a fresh DaenerysConfig builder, so changes to one returned builder do not
     * affect later calls.
     */
    public static DaenerysConfig.Builder defaultBuilder() {
        // Recording targets 30 fps with the hardware encoder and 20 fps with the software encoder.
        // Audio is 44100 Hz, one channel, 2 bytes per sample, which is 44100 × 2 = 88,200 bytes of
        // PCM per second before AAC encoding at 192 kbps. Adaptive resolution may drop to a 0.5
        // ratio with a floor of 360P, and subPipelineCount 0 creates no extra pipelines.
        return DaenerysConfig.newBuilder()
                .setUseHardwareEncoder(true)
                .setEnableAdaptiveResolution(true)
                .setDropResolutionLimitRatio(0.5f)
                .setMinAdaptiveResolution(AdaptiveResolution.k360P)
                .setTargetFps(30)
                .setHardwareEncoderRecordingTargetFps(30)
                .setSoftwareEncoderRecordingTargetFps(20)
                //视频录制码率
                .setVideoBitrateKbps(10000)
                // 音频相关配置
                .setAudioSampleRate(44100)
                .setAudioChannelCount(1)
                .setAudioBytesPerSample(2)
                .setAudioBitrateKbps(192)
                .setAudioProfile(AudioProfile.kAacLow)
                .setAudioCodec(AudioCodecType.kFdkAac)
                .setAudioCutoff(20000)
                .setLockResolutionWhileRecording(true)
                .setFaceDetectorMinFaceSize(199)
                .setGlsyncTestResult(GLSyncTestResult.kGLSyncNotTested)
                .setEnableBlackImageChecker(false)
                .setEnableFrameAdapter(true)
                .setPrepareMediaRecorder(false)
                .setEnableSingleThreadRenderThread(false)
                .setHardwareEncoderAlignSize(16)
                .setSyncRenderThread(false)
                .setDisableMediaRecorder(false)
                .setEnableDelayEncodeFrame(true)
                .setEnableEncoderFallback(false)
                .setEnableEncodeH265(false)
                .setEnableFrameMonitor(false)
                .setSubPipelineCount(0)
                .setSharePipelineCpuThread(false)
                .setSharePipelineGpuThread(false)
                .setEnableKgpu(false)
                .setEnableHardwareEncoderColorSpaceSetting(false)
                .setDownSamplerTypeForGlprocessor(DownSamplerType.kDownSamplerTypeUnknow)
                .setDownSamplerGlprocessorApplyStage(DownSamplerGLProcessorApplyStage.kApplyStageNone)
                ;
    }

    /**
     * 提供的CameraController初始化实例。
     */
    public static DaenerysCaptureConfig.Builder defaultCaptureConfigBuilder() {
        // Targets a 720×1280 preview with the front camera, bounded between 360 and 1280. Capture
        // width and height of 0 are left for the controller to decide. The sample rate and channel
        // count match the pipeline defaults. System photo capture is allowed, with a 5000 ms
        // maximum and a 2000 ms fallback threshold.
        return DaenerysCaptureConfig.newBuilder()
                //相机参数
                .setCameraApiVersion(CameraApiVersion.kAndroidCameraAuto)
                .setEnableHdr(false)
                .setTargetFps(30)
                .setTargetMinFps(0)
                .setUseFrontCamera(true)
                .setResolutionCaptureWidth(0)
                .setResolutionCaptureHeight(0)
                .setResolutionWidth(720)
                .setResolutionHeight(1280)
                .setResolutionMaxPreviewSize(1280)
                .setResolutionMinPreviewSize(360)
                .setSampleRate(44100)
                .setChannelCount(1)
                .setBytesPerSample(2)
                .setEnableFaceDetectAutoExposure(true)
                .setEnableRecordingHintForFrontCamera(false)
                .setEnableRecordingHintForBackCamera(false)
                .setEnableCaptureImageUseZeroShutterLagIfSupport(false)
                .setDisableSetAdaptedCameraFps(false)
                .setCaptureStabilizationModeForBackCamera(DaenerysCaptureStabilizationMode.kStabilizationModeOff)
                .setCaptureStabilizationModeForFrontCamera(DaenerysCaptureStabilizationMode.kStabilizationModeOff)
                .setCameraStreamTypeForBackCamera(CameraStreamType.kCameraPreviewStream)
                .setCameraStreamTypeForFrontCamera(CameraStreamType.kCameraPreviewStream)
                .setEnableTimeStampCorrect(true)
                .setEdgeMode(DaenerysCaptureEdgeMode.kEdgeModeDefault)
                .setChangeFocusModeToContinuousVideoWhenManuallyFocusDone(false)
                .setMaxSystemTakePictureTimeMs(5 * 1000)
                .setSystemTakePictureFallbackThresholdTimeMs(2 * 1000)
                .setForbidSystemTakePicture(false)
                .setFrontCaptureDeviceType(CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera)
                .setBackCaptureDeviceType(CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera)
                .setDisableStabilization(false)
                .setMirrorFrontCamera(true)
                .setCameraOutputDataType(CameraOutputDataType.kCameraOutputDataTypeYuv)
                .setEnableSystemTakePicture(true)
                .setUseAspectRatioForTakePicture(false)
                .setUseAspectRatioForTakePicture(false)
                .setUseMaxCaptureSizeForTakePicture(false)
                ;
    }
}
