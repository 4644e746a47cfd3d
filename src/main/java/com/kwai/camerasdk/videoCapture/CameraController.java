/*
 * Abstract base that every camera backend extends, adding zoom, flash and AF/AE control to
 * BaseCameraController. It defines the lifecycle states and white-balance modes, plus the callback
 * interfaces used to deliver frames, timing, switch results and picture results. Its static
 * helpers answer, without an instance, whether a camera API and a capture device type are usable
 * on the device. They consult VendorCameraFlags and the CameraUnit, CameraKit and vivo session
 * classes. The rest of the contract is a long list of abstract operations that each concrete
 * controller implements.
 */
package com.kwai.camerasdk.videoCapture;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.media.ExifInterface;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.media.BaseCameraController;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.models.TakePictureStats;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.stats.StatsHolder;
import com.kwai.camerasdk.utils.Resolution;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.camerasdk.videoCapture.cameras.ZoomControl;
import com.kwai.camerasdk.videoCapture.cameras.camera2.vendor.VendorCameraFlags;
import com.kwai.camerasdk.videoCapture.cameras.camerakit.CameraKitSessionImpl;
import com.kwai.camerasdk.videoCapture.cameras.cameraunit.CameraUnitVideoMode;
import com.kwai.camerasdk.videoCapture.cameras.vivo.VivoVideoModeSession;

/**
 * CameraController类继承自BaseCameraController
 * 除了BaseCameraController所实现的接口外
 * 由于Android是个支持不同设备型号的平台，其需要实现Zoom，FLASH等设备的基本功能
 */
public abstract class CameraController
        extends BaseCameraController
        implements
        ZoomControl,
        FlashController,
        AFAEController
{

    /**
     * 相机的各种状态
     */
    public enum CameraState {
        /**
         * Lifecycle states delivered as before/after pairs through StateListener.onStateChanged;
         * which transitions happen, and in what order, is decided by subclasses.
         */
        IdleState,
        OpeningState,
        PreviewState,
        RecordingState,
        CapturingState,
        ClosingState,
    }

    /**
     * WhiteBalanceMode，声明支持的白光平衡的类型
     */
    public enum WhiteBalanceMode {
        /**
         * Values passed to setAWBMode; Off is one of the choices alongside Auto and the preset
         * lighting conditions.
         */
        Off,
        Auto,
        CloudyDaylight,
        Daylight,
        Fluorescent,
        Incandescent,
        Shade,
        Twilight,
        WarmFluorescent,
    }

    /**
     * Receives state changes together with the controller that changed, plus errors as an
     * ErrorCode with the exception that caused them.
     */
    public interface StateListener {
        void onStateChanged(CameraController controller, CameraState before, CameraState after);

        void onError(ErrorCode errorCode, Exception exception);
    }

    /**
     * FrameCallback接口用于回调采集得到的Frame
     */
    public interface FrameCallback {
        /**
         * 当前回调接口用于响应底层硬件回调的VideoFrame
         *
         * @param cameraController 回调该帧的CameraController
         * @param videoFrame videoFrame，将底层硬件回调的数据封装为VideoFrame的类对象
         */
        void onFrame(@NonNull CameraController cameraController, @NonNull VideoFrame videoFrame);
    }

    /**
     * CameraInitTimeCallback接口用于回调相机操作的耗时
     */
    public interface CameraInitTimeCallback {
        /**
         * 回调相机操作的耗时
         *
         * @param initTime 具体的耗时
         * @param startTime 相关操作的开始时间
         */
        void onInitTime(long initTime, long startTime);

        /**
         * 回调相机操作过程中的耗时进度
         *
         * @param startTime 当前耗时对应的操作的开始的时间
         */
        void onInitProgress(long startTime);
    }

    /**
     * SwitchCallback用于回调切换操作的结果
     */
    public interface SwitchCallback {
        /**
         * @param switchState 是否切换成功的状态改变
         */
        void onSwitched(boolean switchState);
    }

    /**
     * TakePictureCallback接口用于响应拍照的回调接口
     * 包括拍照状态，以及exif添加等
     */
    public interface TakePictureCallback {
        /**
         * 当前回调接口用于响应拍照的统计信息
         *
         * @param pictureState 拍照的统计信息
         */
        void onStats(TakePictureStats pictureState);

        /**
         * 当前回调接口用于拍照Exif的响应
         *
         * @param exifInterface 需要在拍照事件中对exif信息进行修改的类别
         */
        void onExif(ExifInterface exifInterface);

        /**
         * 当前回调接口用于拍照的异常回调
         *
         * @param errorCode 当前拍照的错误代码
         */
        void onError(ErrorCode errorCode);
    }

    /**
     * 在支持CameraUnit的设备上发起CameraUnit的鉴权请求
     */
    public static void startAuthenticationRequest(Context context) {
        // Either flag is enough, so authentication also starts on devices that need CameraUnit
        // authentication even when they do not report CameraUnit support; on other devices the
        // call does nothing.
        if (VendorCameraFlags.supportsCameraUnit() ||
                VendorCameraFlags.needsCameraUnitAuthentication()) {
            CameraUnitVideoMode.startAuthentication(context);
        }
    }

    /**
     * 检测当前设备是否支持指定的相机API，
     * CameraUnit，CameraKit和Vivo需要单独检测，其他API默认支持
     *
     * @param apiVersion 需要检测的相机API
     * @param context 检测使用的上下文
     * @return 当前设备是否支持该相机API
     */
    public static boolean supportApi(CameraApiVersion apiVersion, Context context) {
        // Starts true, so any API other than the three checked below, such as Camera1 or Camera2,
        // is reported supported without querying the device.
        boolean supportResult = true;
        switch (apiVersion) {
            case kAndroidCameraUnit:
                supportResult = CameraUnitVideoMode.isSupported(context, true);
                break;
            case kAndroidCameraKit:
                supportResult = CameraKitSessionImpl.isSupported(context);
                break;
            case kAndroidCameraVivo:
                // For vivo the check is the result of initializing the vivo camera manager, so
                // asking about support also performs that initialization.
                supportResult = VivoVideoModeSession.initVCameraManager(context);
                break;
            default:
                break;
        }
        return supportResult;
    }

    /**
     * 检测指定相机API对于CaptureDeviceType的支持情况
     *
     * @param captureDeviceType 当前需要检测的CaptureType，如广角摄像头，超广角摄像头等
     * @param ignoreUltraWide 为true时，Camera2和CameraKit不支持超广角摄像头
     * @param apiVersion 需要检测的相机API
     * @param context 检测当前CaptureType支持接口使用的上下文
     * @return 当前相机API是否支持该CaptureDeviceType
     *
     */
    public static boolean supportCaptureDeviceType(CaptureDeviceType captureDeviceType, boolean ignoreUltraWide, CameraApiVersion apiVersion, Context context) {
        // Starts false, so an API version not listed in the switch reports no support for any
        // device type.
        boolean supportResult = false;
        switch (apiVersion) {
            // Camera1 and the automatic choice only cover the built-in wide-angle camera; e.g.
            // ultra-wide returns false here even when ignoreUltraWide is false.
            case kAndroidCamera1:
            case kAndroidCameraAuto:
                if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera) {
                    supportResult = true;
                }
                break;
            case kAndroidCameraUnit:
                // If the vendor flag says CameraUnit is unsupported, the short-circuit skips the
                // per-device query entirely.
                supportResult = VendorCameraFlags.supportsCameraUnit() &&
                        CameraUnitVideoMode.supportsCaptureDeviceType(captureDeviceType, ignoreUltraWide, context);
                break;
            case kAndroidCameraKit:
            case kAndroidCamera2:
                // Camera2 and CameraKit always accept wide-angle and accept ultra-wide only when
                // ignoreUltraWide is false; every other type, such as telephoto, returns false.
                if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera) {
                    supportResult = true;
                } else if (!ignoreUltraWide && captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera) {
                    supportResult = true;
                }
                break;
            case kAndroidCameraVivo:
                // When ignoreUltraWide is set, an ultra-wide request is refused before the vivo
                // session is queried; otherwise the answer comes from VivoVideoModeSession with
                // its second argument fixed to false.
                supportResult = !(ignoreUltraWide && captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera) && VivoVideoModeSession.isDeviceTypeSupported(captureDeviceType, false, context);
                break;
        }
        return supportResult;
    }

    public abstract void fallbackPictureCaptureConfig(TakePictureStats pictureState);
    public abstract void setEnableHdr(boolean enable);
    public abstract boolean getEnableHdr();
    public abstract void closeSubCamera();
    public abstract boolean setLowLightStrategyEnabled(Activity activity, boolean enable);
    public abstract void setPreviewCallback();
    public abstract void dispose();
    public abstract void setDisableStabilization(boolean disableStabilization);
    public abstract void setZeroShutterLagIfSupportEnabled(boolean enabled);
    public abstract boolean supportTakePicture();
    public abstract float getFocalLength();
    public abstract float getHorizontalViewAngle();
    /**
     * The boolean names the target side: true asks for the front camera.
     */
    public abstract void switchCamera(boolean frontCamera);
    public abstract Resolution getCameraCaptureSize();
    public abstract void stopPreview();
    /**
     * Overloaded with the no-argument resumePreview below; this one also carries a low-light flag.
     */
    public abstract void resumePreview(boolean enableLowLight);
    /**
     * Same signature as CameraSession.markNextFramesToCapture, taking a sequence number and a
     * count of frames.
     */
    public abstract void markNextFramesToCapture(long seq, int count);
    public abstract void resumePreview();
    public abstract void setStats(StatsHolder stats);
    public abstract void updateFps(int minFps, int maxFps);
    public abstract void updatePreviewResolution(Resolution resolution);
    public abstract DaenerysCaptureConfig getConfig();
    public abstract int getCameraOrientation();
    public abstract boolean isFrontCamera();
    /**
     * Two overloads; the second adds a boolean that matches the flag CameraSession.takePicture
     * also takes, and results come back through TakePictureCallback.
     */
    public abstract void takePicture(TakePictureCallback callback);
    public abstract void takePicture(TakePictureCallback callback, boolean side);
    public abstract void openSubCamera();
    public abstract void setFrameMonitor(final FrameMonitor frameMonitor);
    public abstract void setAWBMode(WhiteBalanceMode awbMode);
    public abstract void setCaptureDeviceType(CaptureDeviceType captureDeviceType);
    public abstract void setVideoStabilizationMode(DaenerysCaptureStabilizationMode videoStabilizationMode, boolean forceEnable);
    public abstract Resolution[] getRecordingSizes();
    /**
     * Returns the legacy android.hardware.Camera type.
     */
    public abstract Camera getCamera();
    public abstract Resolution getPreviewSize();
    public abstract Resolution getPictureSize();
    public abstract Resolution[] getPreviewSizes();
    public abstract Resolution[] getPictureSizes();
    public abstract void updateDaenerysCaptureConfig(DaenerysCaptureConfig captureConfig);
    public abstract CaptureDeviceType getCaptureDeviceType();
    public abstract void updateResolutionCaptureConfig(int videoResolutionWidth, int videoResolutionHeight, int frameRate);
    public abstract CameraState getState();
    public abstract void setOnCameraInitTimeCallback(CameraInitTimeCallback cameraInitTimeCallback);
    public abstract CameraApiVersion getCameraApiVersion();
    /**
     * Returns a handle as a long rather than an object.
     */
    public abstract long getNativeCameraController();
}
