/*
 * Runs one camera through the camera unit client: it picks a logical camera id and a video or
 * photo mode from the session config, opens that camera, and streams YUV preview frames through an
 * ImageReader to the frame listener as VideoFrames carrying timestamp, rotation, crop and
 * metadata. The constructor stops any previous session, checks support, then calls chooseCamera
 * and openCamera. Later setters for stabilization, HDR, device type and resolution change the
 * config and call reopenCamera, which releases the device and reader and repeats chooseCamera and
 * openCamera. Open, stop and reopen must run on the looper thread that built the session, because
 * handler is created there and checkThread compares against its thread; image callbacks are posted
 * to that same handler. Frame timing state (open start time, timestamp offset, last pts, frame
 * number) is shared between openCamera and the image listener.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameraunit;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Range;
import android.util.Size;
import android.util.SizeF;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.coloros.ocs.camera.CameraDevice;
import com.coloros.ocs.camera.CameraDeviceInfo;
import com.coloros.ocs.camera.CameraPreviewCallback;
import com.coloros.ocs.camera.CameraStateCallback;
import com.coloros.ocs.camera.CameraUnitClient;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.ColorSpace;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationType;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.models.FrameProcessThread;
import com.kwai.camerasdk.models.MetaData;
import com.kwai.camerasdk.models.Transform;
import com.kwai.camerasdk.models.VideoFrameSource;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.utils.Clock;
import com.kwai.camerasdk.utils.Resolution;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraConfig;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.FrameBuffer;
import com.kwai.camerasdk.videoCapture.YuvFrameBufferReader;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils2;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionRequest;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionSelector;
import com.kwai.camerasdk.videoCapture.cameras.ZoomControl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Each controller built in the constructor receives this session, so they share its device, config
 * and sizes rather than holding their own.
 */
@TargetApi(28)
public class CameraUnitSession implements CameraSession {

    private static final String TAG = "CameraUnitSession";
    /**
     * Mode strings passed to the client; chooseCamera uses video mode only when stabilization is
     * both enabled and not off.
     */
    private static final String VIDEO_MODE = "video_mode";
    private static final String PHOTO_MODE = "photo_mode";
    /**
     * Logical camera ids given to openCamera; chooseCamera sets cameraId to exactly one of these.
     */
    private static final String CAMERA_FRONT_MAIN = "front_main";
    private static final String CAMERA_REAR_WIDE = "rear_wide";
    private static final String CAMERA_REAR_TELE = "rear_tele";
    private static final String CAMERA_REAR_MAIN = "rear_main";

    protected final Context context;

    private final CameraSession.SessionListener sessionCallback;
    protected final CameraSession.FrameListener frameCallback;

    protected final Handler handler;
    protected final CameraUnitClient cameraUnitClient;
    protected final CameraConfig sessionConfig;

    protected String cameraId;
    private final CameraUnitController exposureController;

    protected ResolutionRequest resolutionRequest;

    protected Resolution previewSize;
    protected Resolution previewCropSize;
    /**
     * Scale between capture and crop size, taken from the ResolutionSelector and applied to each
     * frame's crop transform.
     */
    protected float previewScaleRatio = 1;

    private final PictureSizeController pictureSizeController;

    private final CameraFlashController flashController;

    protected CameraDeviceInfo cameraDeviceInfo;

    /**
     * Shared builder whose build() result is attached to every delivered frame, so any field set
     * on it appears on all later frames.
     */
    protected MetaData.Builder metaDataBuilder = MetaData.newBuilder();

    protected CameraDevice cameraDevice;
    private ImageReader imageReader;
    /**
     * Reused across frames; getPixelLayout and getLastWidth report on the most recent readFrame,
     * so they must be read after it.
     */
    private YuvFrameBufferReader frameBufferConverter = new YuvFrameBufferReader();

    /**
     * Nonzero between openCamera and the first image; the image listener treats a nonzero value as
     * the first-frame marker and clears it.
     */
    private long openStartTime = 0;

    /**
     * Cached results of getFocalLength and getHorizontalViewAngle; zero means not yet computed,
     * and stopInternal resets both so the next camera recomputes them.
     */
    private float horizontalViewAngle = 0;
    private float focalLength = 0;

    /**
     * Once a first frame shows a sensor timestamp more than a second away from elapsedRealtime,
     * this stays false for the rest of the session and presentation times fall back to
     * System.nanoTime at callback.
     */
    private boolean timestampValid = true;
    /**
     * Difference nanoTime minus elapsedRealtime, added to sensor timestamps to move them onto the
     * nanoTime clock.
     */
    private long timestampOffsetNs = 0;
    /**
     * Last accepted presentation time; frames whose time is not strictly greater are dropped, and
     * it is not reset on reopen.
     */
    private long lastPtsNs = 0;

    private boolean hdrEnabled = false;

    /**
     * Per-open frame counter, reset in openCamera and incremented for each frame handed to the
     * listener.
     */
    private int frameNumber = 0;
    private DaenerysCaptureStabilizationType stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeNone;
    /**
     * Also an input to chooseCamera: an ultra-wide or telephoto value here steers which rear
     * camera id is chosen on the next open.
     */
    private CaptureDeviceType captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;

    /**
     * Held weakly so the session does not keep a monitor alive; an empty reference simply skips
     * frame reporting.
     */
    private WeakReference<FrameMonitor> frameMonitor = new WeakReference<>(null);

    private final AeAfController aeAfController;
    /**
     * Set false only by stop(); startPreview checks it so a stopped session does not restart
     * preview, while reopenCamera leaves it true.
     */
    private boolean running = true;

    /**
     * Extra parameters passed to the size queries; starts empty.
     */
    private Map<String, String> cameraParams = new HashMap<>();
    private String cameraMode = VIDEO_MODE;
    /**
     * Supported frame-rate ranges consulted by the fps selection and by getCameraOrientation;
     * starts empty, and with no ranges every search finds nothing.
     */
    private ArrayList<Range<Integer>> fpsRanges = new ArrayList<>();

    /**
     * Holds the time at or after which the next preview frame is flagged as captured.
     */
    private class CaptureDeadline {
        public long timeMs;

        public CaptureDeadline() {
            timeMs = 0;
        }
    }

    /**
     * Null when no capture is pending; the image listener clears it after flagging one frame.
     */
    CaptureDeadline captureDeadline;

    private int cameraSessionId = CameraUtils.getCameraSessionId();

    /**
     * new Handler() binds to the calling thread's looper, so the session must be constructed on a
     * looper thread, and all checkThread calls then require that same thread. The old session is
     * stopped only after this session's controllers exist; on unsupported devices the failure is
     * reported and no camera is opened, with the authentication case given its own error code.
     */
    public CameraUnitSession(CameraUnitSession oldSession, Context context, CameraSession.SessionListener callback,
                             CameraSession.FrameListener frameListener, ResolutionRequest request,
                             CameraConfig sessionConfig) {
        this.context = context;
        sessionCallback = callback;
        frameCallback = frameListener;
        resolutionRequest = request;
        this.sessionConfig = sessionConfig;
        handler = new Handler();
        cameraUnitClient = CameraUnitVideoMode.createCameraUnitClient();
        hdrEnabled = sessionConfig.hdrEnabled;
        exposureController = new CameraUnitController(this);
        flashController = new CameraFlashController(this);
        aeAfController = new AeAfController(this);
        pictureSizeController = new PictureSizeController(this);

        if (oldSession != null) {
            oldSession.stop();
        }
        if (!CameraUnitVideoMode.isSupported(context, false)) {
            ErrorCode errorCode = ErrorCode.CAMERA_UNIT_ERROR;
            if (CameraUnitVideoMode.isAuthenticationFailed()) {
                errorCode = ErrorCode.CAMERA_UNIT_AUTHENTICATION_FAILED;
            }
            sessionCallback.onFailure(FailureType.ERROR, errorCode, new Exception("Do not support camera unit."));
            return;
        }
        chooseCamera(this.sessionConfig.frontCamera);
        openCamera();
    }

    /**
     * Guards methods that touch the device and reader so they run only on the handler's thread;
     * any other thread gets IllegalStateException.
     */
    private void checkThread() {
        if (Thread.currentThread() != handler.getLooper().getThread()) {
            throw new IllegalStateException("Wrong Thread");
        }
    }

    /**
     * Sets cameraMode and cameraId, and for rear cameras also rewrites captureDeviceType to match
     * the chosen id. Front always maps to front_main and leaves captureDeviceType untouched. Rear
     * picks rear_wide only when either ProSuperEIS stabilization is on or the current type is
     * ultra-wide, and the client lists the current mode for rear_wide. Example: type ultra-wide
     * but no rear_wide modes reported, so it falls through to rear_main and the type resets to
     * wide-angle.
     */
    private void chooseCamera(boolean front) {
        Log.e(TAG, "Choose camera: " + front);
        if (sessionConfig.videoStabilizationEnabledIfSupport && sessionConfig.stabilizationMode != DaenerysCaptureStabilizationMode.kStabilizationModeOff) {
            cameraMode = VIDEO_MODE;
        } else {
            cameraMode = PHOTO_MODE;
        }
        Log.e(TAG, "Camera mode: " + cameraMode);
        if (front) {
            cameraId = CAMERA_FRONT_MAIN;
        } else {
            // The client may return null or lack rear_wide; then supportWideCameraMode stays an
            // empty list, though map.get can still yield null, hence the null checks below.
            Map<String, List<String>> listMap = cameraUnitClient.getAllSupportCameraMode();
            List<String> supportWideCameraMode = new ArrayList<>();
            if (listMap != null && listMap.containsKey(CAMERA_REAR_WIDE)){
                supportWideCameraMode = listMap.get(CAMERA_REAR_WIDE);
            }

            Log.e(TAG, "cameraSessionConfig.videoStabilizationEnabledIfSupport: " + sessionConfig.videoStabilizationEnabledIfSupport);
            Log.e(TAG, "cameraSessionConfig.stabilizationMode: " + sessionConfig.stabilizationMode);
            Log.e(TAG, "supportWideCameraMode: " + (supportWideCameraMode != null ? supportWideCameraMode : ""));
            Log.e(TAG, "supportWideCameraMode.contains(cameraMode): " + (supportWideCameraMode != null && supportWideCameraMode.contains(cameraMode) ? "true" : "false"));

            if (((sessionConfig.videoStabilizationEnabledIfSupport && sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeProSuperEIS)
                    || (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera))
                    && supportWideCameraMode != null && supportWideCameraMode.contains(cameraMode)) {
                cameraId = CAMERA_REAR_WIDE;
                captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera;
            } else if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInTelephotoCamera) {
                cameraId = CAMERA_REAR_TELE;
                captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInTelephotoCamera;
            } else {
                cameraId = CAMERA_REAR_MAIN;
                captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
            }
        }

        Log.e(TAG, "Choose camera: " + cameraId);
    }

    /**
     * getCameraApiVersionCode returns the sensor orientation in degrees, so the sideways flag
     * comes from that orientation; the selector then chooses among preview and recording sizes for
     * the request.
     */
    private void selectResolution() {
        boolean isSidewaysRotation =
                CameraUtils2.isSidewaysRotation((getCameraApiVersionCode()));
        ResolutionSelector selector = new ResolutionSelector(
                resolutionRequest,
                isSidewaysRotation,
                getPreviewSizes(),
                getRecordingSizes());
        applyResolution(selector);
    }

    /**
     * Copies the selector's preview values into this session and forwards its picture values to
     * pictureSizeController; nothing is reopened here, so a new preview size reaches the reader
     * only when getImageReader runs again. The logging dereferences every size, so the selector
     * must supply non-null sizes.
     */
    private void applyResolution(ResolutionSelector selector) {
        previewSize = selector.getPreviewSize();
        previewCropSize = selector.getPreviewCropSize();
        previewScaleRatio = selector.getPreviewScaleRatio();

        pictureSizeController.update(selector.getPictureSize(),
                selector.getPictureCropSize(),
                selector.getPictureScaleRatio());
        Log.e(TAG, "initResolution resolutionRequest previewSize = "
                + resolutionRequest.previewSize.getWidth() + "x" + resolutionRequest.previewSize.getHeight()
                + " MaxPreviewSize = " + resolutionRequest.maxPreviewSize
                + " CanCrop = " + resolutionRequest.canCrop);
        if (resolutionRequest.changedPreviewSize != null) {
            Log.i(TAG, "initResolution requestChangePreviewSize = "
                    + resolutionRequest.changedPreviewSize.getWidth() + "x" + resolutionRequest.changedPreviewSize.getHeight());
        }
        Log.e(TAG, "initResolution previewSize = " + previewSize.getWidth() + "x" + previewSize.getHeight());
        Log.e(TAG, "initResolution previewCropSize = " + previewCropSize.getWidth() + "x" + previewCropSize.getHeight());
        Log.e(TAG, "initResolution previewScaleRatio = " + previewScaleRatio);
        Log.e(TAG, "initResolution pictureSize = " + pictureSizeController.getPictureSize().getWidth() + "x" + pictureSizeController.getPictureSize().getHeight());
        Log.e(TAG, "initResolution pictureCropSize = " + pictureSizeController.getPictureCropSize().getWidth() + "x" + pictureSizeController.getPictureCropSize().getHeight());
        Log.e(TAG, "initResolution pictureScaleRatio = " + pictureSizeController.getPictureScaleRatio());
    }

    /**
     * Declares no overrides; a new instance is handed to openCamera on every open.
     */
    private class CameraOpenCallback extends CameraStateCallback {
    }

    /**
     * Records the open start, notifies the listener, takes a fresh session id for frame attributes
     * and restarts frame numbering before asking the client to open cameraId with callbacks on
     * handler.
     */
    private void openCamera() {
        checkThread();

        Log.e(TAG, "Opening camera");

        openStartTime = SystemClock.uptimeMillis();
        sessionCallback.onOpenStart(openStartTime);
        cameraSessionId = CameraUtils.getCameraSessionId();
        frameNumber = 0;
        cameraUnitClient.openCamera(cameraId, new CameraOpenCallback(), handler);
    }

    /**
     * This releases the device and the reader, then chooses and opens the camera again. running
     * stays true, unlike stop().
     */
    private void reopenCamera() {
        Log.e(TAG, "Re open camera");
        stopInternal();
        chooseCamera(sessionConfig.frontCamera);
        openCamera();
    }

    @NonNull
    @Override
    public AFAEController getAfAeController() {
        return aeAfController;
    }

    /**
     * Among supported ranges that contain fps, keeps the one with the lowest lower bound, the
     * first found winning ties, then requests [that lower bound, fps]. Example: ranges [15,30],
     * [30,30], [7,60] and fps 30 all contain 30; [7,60] has the lowest bound, so [7,30] is
     * requested. With fps 120 nothing matches and false is returned without touching the device.
     */
    private boolean setFpsRangeByMax(int fps) {
        Range<Integer> bestRange = null;
        for (Range<Integer> range : fpsRanges) {
            if ((range.getUpper() >= fps) && (fps >= range.getLower())) {
                if (bestRange == null ||
                        range.getLower() < bestRange.getLower()) {
                    bestRange = range;
                }
            }
        }
        if (bestRange != null) {
            Range<Integer> fpsRange = new Range<>(bestRange.getLower(), fps);
            Log.d(TAG, "setPreviewFpsRange : " + fpsRange.getLower() + " ~ " + fpsRange.getUpper());
            cameraDevice.setParameter(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);
            return true;
        }
        return false;
    }

    /**
     * Vendor SuperEIS forces a fixed 60 to 60 range regardless of the arguments. Otherwise an
     * inverted pair fails, a non-positive minimum means only the maximum matters, and a range
     * covering both bounds lets exactly [minFps, maxFps] be requested. Example: min 24, max 30
     * with [15,30] supported requests [24,30]; if no range covers both, it falls back to
     * setFpsRangeByMax(maxFps).
     */
    private boolean applyFpsRange(int minFps, int maxFps) {
        if (stabilizationType == DaenerysCaptureStabilizationType.kStabilizationTypeVendorSuperEIS) {
            cameraDevice.setParameter(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                    new Range<>(60, 60));
            return true;
        }
        if (minFps > maxFps) {
            Log.e(TAG, "setRangeFpsSupportCustomRange error : minFps = " + minFps
                    + " maxFps = " + maxFps);
            return false;
        } else if (minFps <= 0) {
            return setFpsRangeByMax(maxFps);
        } else {
            Range<Integer> bestRange = null;
            // Only the first covering range is needed since the requested range is built from the
            // arguments, not from the supported range.
            for (Range<Integer> range : fpsRanges) {
                if ((range.getUpper() >= maxFps) && (minFps >= range.getLower())) {
                    bestRange = new Range<>(minFps, maxFps);
                    break;
                }
            }
            if (bestRange != null) {
                Log.d(TAG, "setPreviewFpsRange : " + bestRange.getLower() + " ~ " + bestRange.getUpper());
                cameraDevice.setParameter(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, bestRange);
                return true;
            } else {
                return setFpsRangeByMax(maxFps);
            }
        }
    }

    /**
     * Close errors are logged and swallowed, and the reference is cleared in finally so later
     * stops and startPreview see no device.
     */
    private void stopCaptureSession() {
        Log.d(TAG, "Stop capture session");
        if (cameraDevice != null) {
            try {
                Log.e(TAG, "Camera device close");
                cameraDevice.close(true);
            } catch (Throwable e) {
                Log.e(TAG, "Stop capture session error occured: " + e);
            } finally {
                cameraDevice = null;
            }
        }
        if (aeAfController != null) {
            aeAfController.reset();
        }
    }

    /**
     * Order matters: the device is closed before its output reader, and the cached angle and focal
     * length are cleared so the next camera's characteristics are used.
     */
    private void stopInternal() {
        checkThread();

        Log.e(TAG, "Stop internal");

        Log.e(TAG, "CameraUnitSession stopping...");
        stopCaptureSession();
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        horizontalViewAngle = 0;
        focalLength = 0;
        Log.e(TAG, "CameraUnitSession stop done.");
    }

    @Override
    public Resolution getCaptureSize() {
        return previewSize;
    }

    @Override
    public void setVideoStabilizationMode(DaenerysCaptureStabilizationMode mode, final boolean isFront) {
        Log.e(TAG, "setVideoStabilizationMode: " + mode + ", isFront: " + isFront);
        if (isFront != sessionConfig.frontCamera || mode == sessionConfig.stabilizationMode) {
            return;
        }
        sessionConfig.stabilizationMode = mode;
        if (!sessionConfig.videoStabilizationEnabledIfSupport) {
            return;
        }
        if (mode == DaenerysCaptureStabilizationMode.kStabilizationModeProSuperEIS) {
            captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera;
        } else {
            captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
        }
        reopenCamera();
    }

    @Override
    public void setEnableHdr(final boolean enabled) {
        Log.e(TAG, "Set enable hdr: " + enabled);
        if (hdrEnabled == enabled) {
            return;
        }
        hdrEnabled = enabled;
        reopenCamera();
    }

    @Override
    public void setDisableStabilization(final boolean disable) {

    }

    @Override
    public boolean isOpened() {
        return false;
    }

    @Override
    public float getFocalLength() {
        if (horizontalViewAngle <= 0) {
            if (cameraDeviceInfo != null) {
                SizeF size = cameraDeviceInfo.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                float focalLength = getHorizontalViewAngle();
                if (size != null && focalLength > 0) {
                    this.horizontalViewAngle = (float) Math.toDegrees((float) (Math.atan(size.getWidth() / (2 * focalLength)) * 2));
                }
            } else {
                Log.e(TAG, "getHorizontalViewAngle: characteristics is null ");
                this.horizontalViewAngle = 0;
            }

            Log.e(TAG, "horizontalViewAngle: " + horizontalViewAngle);
        }
        // Values above 100 degrees are replaced with 65 and cached.
        if (horizontalViewAngle > 100) {
            Log.e(TAG, "getHorizontalViewAngle error value : " + horizontalViewAngle);
            this.horizontalViewAngle = 65;
        }
        return horizontalViewAngle;
    }

    @Override
    public CaptureDeviceType getCaptureDeviceType() {
        return captureDeviceType;
    }

    /**
     * Rear cameras invert the display rotation before adding the sensor orientation, which
     * defaults to 270 front or 90 rear when no device info exists. Example: rear, display 0,
     * sensor 90 gives (360 + 90) % 360 = 90; front, display 90, sensor 270 gives 360 % 360 = 0.
     */
    protected int getRotation() {
        int rotation = CameraUtils2.getDisplayRotation(context);
        if (!sessionConfig.frontCamera) {
            rotation = 360 - rotation;
        }
        int orientation = cameraDeviceInfo == null ? (sessionConfig.frontCamera ? 270 : 90) : cameraDeviceInfo.get(CameraCharacteristics.SENSOR_ORIENTATION);
        return (rotation + orientation) % 360;
    }

    /**
     * When the sensor orientation is 90 or 270, preview and crop sizes are swapped to width-height
     * order before the matrix is computed; the crop region comes from AeAfController's active
     * region.
     */
    public Matrix getPreviewMatrix(Resolution surfaceViewSize, DisplayLayout layout) {
        final int adjustedRotation = getCameraApiVersionCode();

        Resolution adjustedPreviewSize = previewSize;
        Resolution adjustedOutputCropSize = previewCropSize;
        if ((adjustedRotation % 180) != 0) {
            adjustedPreviewSize = new Resolution(previewSize.getHeight(), previewSize.getWidth());
            adjustedOutputCropSize =
                    new Resolution(previewCropSize.getHeight(), previewCropSize.getWidth());
        }
        return PreviewMatrixUtils.computeMatrix(cameraDeviceInfo, sessionConfig.frontCamera,
                CameraUtils2.getDisplayRotation(context), 0, surfaceViewSize, adjustedPreviewSize,
                adjustedOutputCropSize, layout,
                CameraUtils.getCropRegion(AeAfController.getActiveRegion()));
    }

    /**
     * Sizes come from getSupportPictureSize with cameraParams; a null list falls back to the
     * preview sizes, and missing device info yields an empty array.
     */
    @Override
    public Resolution[] getRecordingSizes() {
        if (cameraDeviceInfo != null) {
            List<Size> videoSizes = cameraDeviceInfo.getSupportPictureSize(cameraParams);
            if (videoSizes == null) {
                return getPreviewSizes();
            }
            Resolution[] resolutions = new Resolution[videoSizes.size()];
            for (int i = 0; i < videoSizes.size(); i++) {
                resolutions[i] = new Resolution(videoSizes.get(i).getWidth(), videoSizes.get(i).getHeight());
            }
            return resolutions;
        } else {
            Log.e(TAG, "getPreviewSizes in wrong state");
            return new Resolution[0];
        }
    }

    @Override
    public Resolution[] getPictureSizes() {
        if (cameraDeviceInfo != null) {
            List<Size> pictureSizes = cameraDeviceInfo.getSupportVideoSize();
            if (pictureSizes == null) {
                return new Resolution[0];
            }
            Resolution[] resolutions = new Resolution[pictureSizes.size()];
            for (int i = 0; i < pictureSizes.size(); i++) {
                resolutions[i] = new Resolution(pictureSizes.get(i).getWidth(), pictureSizes.get(i).getHeight());
            }
            return resolutions;
        } else {
            Log.e(TAG, "getPreviewSizes in wrong state");
            return new Resolution[0];
        }
    }

    /**
     * Lazily creates a YUV_420_888 reader at the current preview size holding at most two images,
     * and replaces it when the preview size has changed; the listener runs on handler, so frames
     * arrive on the session thread.
     */
    protected ImageReader getImageReader() {
        if (imageReader == null) {
            imageReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(),
                    ImageFormat.YUV_420_888, 2);
            imageReader.setOnImageAvailableListener(imageAvailableListener, handler);
        } else if (imageReader.getWidth() != previewSize.getWidth() || imageReader.getHeight() != previewSize.getHeight()) {
            imageReader.close();
            imageReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(),
                    ImageFormat.YUV_420_888, 2);
            imageReader.setOnImageAvailableListener(imageAvailableListener, handler);
        }

        return imageReader;
    }

    private final ImageReader.OnImageAvailableListener imageAvailableListener =
            new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    long nowTimestampNs = System.nanoTime();
                    if (frameCallback != null) {
                        Image image;
                        try {
                            image = reader.acquireNextImage();
                            if (image == null) {
                                return;
                            }
                        } catch (Exception ex) {
                            return;
                        }

                        boolean firstFrame = false;
                        // The timestamp check runs only on the first frame after each open, while
                        // timestampValid is still true.
                        if (openStartTime != 0) {
                            if (timestampValid) { // 系统返回时间戳检测
                                long now = SystemClock.elapsedRealtimeNanos();
                                // A drift over one second in either direction disables sensor
                                // timestamps; the reported value is the signed difference in
                                // milliseconds.
                                long absTimeDiffMillis = Math.abs(TimeUnit.NANOSECONDS.toMillis(SystemClock.elapsedRealtimeNanos() - image.getTimestamp()));
                                if (absTimeDiffMillis > 1000) {
                                    timestampValid = false;
                                    frameCallback.onError(ErrorCode.CAMERA_UNIT_SENSOR_TIME_STAMP_ERROR, (int) TimeUnit.NANOSECONDS.toMillis(now - image.getTimestamp()));
                                    Log.e(TAG, "CAMERA_2_SENSOR_TIME_STAMP_ERROR : time stamp diff = "
                                            + TimeUnit.NANOSECONDS.toMillis(now - image.getTimestamp()));
                                } else {
                                    timestampOffsetNs = System.nanoTime() - SystemClock.elapsedRealtimeNanos();
                                }
                            }
                            firstFrame = true;
                            sessionCallback.onFirstFrame(openStartTime, SystemClock.uptimeMillis());
                            openStartTime = 0;
                        }

                        // Example: sensor timestamp 5,000,000,000 ns with offset −1,000,000 ns
                        // gives a pts of 4,999,000,000 ns.
                        long ptsNs = nowTimestampNs;
                        if (timestampValid) {
                            ptsNs = image.getTimestamp() + timestampOffsetNs;
                        }
                        // Non-increasing times are dropped with the gap in nanoseconds, cast to
                        // int, as the error value; the image is closed here because it is not
                        // passed on.
                        if (lastPtsNs >= ptsNs) {
                            Log.e(TAG, "error lastPtsNs(" + lastPtsNs + ") >= ptsNs(" + ptsNs + ")");
                            frameCallback.onError(ErrorCode.CAMERA_UNIT_PTS_ERROR, (int) (lastPtsNs - ptsNs));
                            image.close();
                            return;
                        }

                        lastPtsNs = ptsNs;
                        FrameMonitor frameMonitor = CameraUnitSession.this.frameMonitor.get();
                        if (frameMonitor != null) {
                            frameMonitor.receiveFrame(FrameProcessThread.kCameraFrameProcessThread,
                                    TimeUnit.NANOSECONDS.toMillis(ptsNs));
                        }
                        // Row stride is used as the frame width, and the extra stride beyond the
                        // preview width is passed to the crop transform so padding is excluded.
                        FrameBuffer buffer = frameBufferConverter.readFrame(image, previewSize);
                        int pixelLayout = frameBufferConverter.getPixelLayout();
                        int stride = frameBufferConverter.getLastWidth();
                        VideoFrame videoFrame = VideoFrame
                                .fromCpuFrame(buffer, stride, previewSize.getHeight(), pixelLayout, TimeUnit.NANOSECONDS.toMillis(ptsNs))
                                .withTransform(
                                        Transform.newBuilder()
                                                .setRotation(getRotation())
                                                .setMirror(sessionConfig.frontCamera)
                                                .build());
                        videoFrame.attributes.setMetadata(metaDataBuilder.build());
                        videoFrame.attributes.setFov(getFocalLength());
                        videoFrame.attributes.setCameraSessionId(cameraSessionId);

                        // Flags the first frame at or after the deadline, then clears it, so each
                        // markNextFramesToCapture call marks a single frame.
                        if (captureDeadline != null && (Clock.now() - captureDeadline.timeMs) >= 0) {
                            videoFrame.attributes.setIsCaptured(true);
                            captureDeadline = null;
                        }

                        CameraUtils2.applyCropTransform(videoFrame, previewScaleRatio, previewCropSize, stride - previewSize.getWidth());
                        videoFrame.attributes.setColorSpace(ColorSpace.kBt601FullRange);
                        videoFrame.attributes.setFromFrontCamera(sessionConfig.frontCamera);
                        videoFrame.attributes.setIsFirstFrame(firstFrame);
                        videoFrame.attributes.setFrameSource(VideoFrameSource.kFrameSourcePreview);
                        // Post-increment: the first frame after an open carries key 0.
                        videoFrame.attributes.setFrameNumberKey(frameNumber++);
                        frameCallback.onFrame(CameraUnitSession.this, videoFrame);
                    }
                }
            };

    protected boolean isRunning() {
        return running;
    }

    @Override
    public void markNextFramesToCapture(long duration, int nr) {
        captureDeadline = new CaptureDeadline();
        captureDeadline.timeMs = Clock.now() + duration;
    }

    @Override
    public int getCameraOrientation() {
        int maxFps = 0;
        if (fpsRanges == null) {
            return 0;
        }
        for (Range<Integer> range : fpsRanges) {
            if (range.getUpper() > maxFps) {
                maxFps = range.getUpper();
            }
        }
        return maxFps;
    }

    @Override
    public void setFrameMonitor(FrameMonitor frameMonitor) {
        this.frameMonitor = new WeakReference<>(frameMonitor);
    }

    @Override
    public boolean supportsPreviewSize(int minFps, int maxFps) {
        sessionConfig.minFps = minFps;
        sessionConfig.maxFps = maxFps;
        return supportsPictureSize(minFps, maxFps);
    }

    /**
     * Requires an open device and a non-empty physical camera type list; the first type is mapped
     * to the reader surface, creating or resizing the reader as needed.
     */
    protected void startPreview() {
        Log.e(TAG, "Start preview");
        if (!isRunning()) {
            return;
        }
        if (cameraDevice == null) {
            Log.e(TAG, "Camera device is null when start preview");
            sessionCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_UNIT_ERROR, new Exception("Camera device is null when start preview"));
            return;
        }
        Map<String, Surface> surfaceMap = new HashMap<>();
        Log.e(TAG, "PhysicalCameraTypeList: " + (cameraDeviceInfo.getPhysicalCameraTypeList() != null ? cameraDeviceInfo.getPhysicalCameraTypeList() : "null"));
        surfaceMap.put(cameraDeviceInfo.getPhysicalCameraTypeList().get(0), getImageReader().getSurface()); // 添加预览surface
        cameraDevice.startPreview(surfaceMap, new CameraPreviewCallback() {
        }, handler);
    }

    @Override
    public void setCaptureDeviceType(CaptureDeviceType newCaptureDeviceType) {
        Log.i(TAG, "current captureDeviceType: " + captureDeviceType + ", new captureDeviceType: " + newCaptureDeviceType);
        if (newCaptureDeviceType == captureDeviceType) {
            return;
        }
        captureDeviceType = newCaptureDeviceType;

        if (sessionConfig.videoStabilizationEnabledIfSupport) {
            if (newCaptureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera) {
                if (sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeProSuperEIS) {
                    sessionConfig.stabilizationMode = DaenerysCaptureStabilizationMode.kStabilizationModeSuperEIS;
                }
            } else if (newCaptureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera) {
                if (sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeSuperEIS) {
                    sessionConfig.stabilizationMode = DaenerysCaptureStabilizationMode.kStabilizationModeProSuperEIS;
                }
            }
        }
        reopenCamera();
    }

    @Override
    public int getCameraApiVersionCode() {
        return cameraDeviceInfo.get(CameraCharacteristics.SENSOR_ORIENTATION);
    }

    @Override
    public void setPreviewSize(Resolution previewSize) {
        Log.d(TAG, "update preview resolution: " + previewSize);
        resolutionRequest.changedPreviewSize = previewSize;
        selectResolution();
    }

    @Override
    public boolean supportsPictureSize(int minFps, int maxFps) {
        // The effective range is the intersection with the stored config, so requests can only
        // narrow it. The fps result is not checked and preview is started anyway, so true is
        // returned in every case.
        int newMinFps = Math.max(minFps, sessionConfig.minFps);
        int newMaxFps = Math.min(maxFps, sessionConfig.maxFps);
        applyFpsRange(newMinFps, newMaxFps);
        startPreview();
        return true;
    }

    @Override
    public void takePicture(CameraController.TakePictureCallback takePictureCallback, boolean multiShooting) {
        if ((sessionConfig.usePreviewPicture || pictureSizeController.isReady())
                && pictureSizeController.canTakePicture(takePictureCallback)) {

        } else {
            markNextFramesToCapture(0, 0);
        }
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    @Override
    public void stop() {
        checkThread();
        running = false;
        Log.e(TAG, "Stop");
        stopInternal();
    }

    @Override
    public boolean isFrontCamera() {
        return sessionConfig.frontCamera;
    }

    @Override
    public Resolution[] getPreviewSizes() {
        Resolution[] resolutions = new Resolution[0];
        if (cameraDeviceInfo != null) {
            List<Size> videoSizes = cameraDeviceInfo.getSupportPreviewSize(3, cameraParams);
            if (videoSizes == null) {
                return new Resolution[0];
            }
            resolutions = new Resolution[videoSizes.size()];
            for (int i = 0; i < videoSizes.size(); i++) {
                resolutions[i] = new Resolution(videoSizes.get(i).getWidth(), videoSizes.get(i).getHeight());
            }
        } else {
            Log.e(TAG, "getPreviewSizes in wrong state");
        }
        Resolution desirePreviewSize = new Resolution(1080, 1920);
        if (sessionConfig.videoStabilizationEnabledIfSupport && sessionConfig.stabilizationMode != DaenerysCaptureStabilizationMode.kStabilizationModeOff) { // 启用防抖时，选择满足分辨率的预览尺寸
            for (Resolution resolution : resolutions) {
                if (CameraUtils2.isSidewaysRotation(getCameraApiVersionCode())) {
                    if (resolution.getHeight() == desirePreviewSize.getWidth() && resolution.getWidth() == desirePreviewSize.getHeight()) {
                        return new Resolution[]{resolution};
                    }
                } else {
                    if (resolution.getHeight() == desirePreviewSize.getHeight() && resolution.getWidth() == desirePreviewSize.getWidth()) {
                        return new Resolution[]{resolution};
                    }
                }
            }
        }
        return resolutions;
    }

    @Override
    public Resolution getPreviewSize() {
        return previewCropSize;
    }

    @Override
    public boolean supportTakePicture() {
        return false;
    }

    @Override
    public void updateResolutionCaptureConfig(int previewWidth, int previewHeight, int maxSize) {
        resolutionRequest.previewSize = new Resolution(previewWidth, previewHeight);
        resolutionRequest.maxPreviewSize = maxSize;
        boolean isSidewaysRotation =
                CameraUtils2.isSidewaysRotation((getCameraApiVersionCode()));
        ResolutionSelector selector = new ResolutionSelector(
                resolutionRequest,
                isSidewaysRotation,
                getPreviewSizes(),
                getRecordingSizes());
        boolean restartSession =
                previewSize != null
                        && selector.getPreviewSize() != null
                        && !previewSize.equals(selector.getPreviewSize());
        applyResolution(selector);
        if (restartSession) {
            Log.d(
                    TAG,
                    "Restart capture sessoion due to resetRequestPreviewSize"
                            + " width: " + previewWidth + ", height: " + previewHeight + ", maxSize: " + maxSize);
            reopenCamera();
        }
    }

    @Override
    public void updateFps(int width, int height, boolean mutliPic) {
        Resolution request = new Resolution(width, height);
        if (request.equals(resolutionRequest.pictureSize)) {
            Log.e(TAG, "the same picture config");
            return;
        }
        resolutionRequest.pictureSize = request;
        boolean isSidewaysRotation =
                CameraUtils2.isSidewaysRotation((getCameraApiVersionCode()));
        ResolutionSelector selector = new ResolutionSelector(
                resolutionRequest,
                isSidewaysRotation,
                getPreviewSizes(),
                getRecordingSizes());
        boolean restartSession =
                pictureSizeController.getPictureSize() != null
                        && selector.getPictureSize() != null
                        && !pictureSizeController.getPictureSize().equals(selector.getPictureSize());
        applyResolution(selector);
        if (restartSession) {
            Log.d(TAG,
                    "Restart capture sessoion due to updateRequestPictureConfig"
                            + " width: " + width + ", height: " + height);
            reopenCamera();
        }
    }

    @NonNull
    @Override
    public ZoomControl getCameraController() {
        return exposureController;
    }

    @NonNull
    @Override
    public FlashController getFlashController() {
        return flashController;
    }

    @Override
    public Resolution getPictureSize() {
        return pictureSizeController.getPictureCropSize();
    }

    @Override
    public float getHorizontalViewAngle() {
        if (focalLength <= 0) {
            float[] maxFocus = cameraDeviceInfo.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
            if (maxFocus != null && maxFocus.length > 0) {
                focalLength = maxFocus[0];
            }
        }
        if (focalLength <= 0) {
            focalLength = 4.6f;
        }
        Log.e(TAG, "Focal length: " + focalLength);
        return focalLength;
    }

    @Override
    public void setZeroShutterLag(boolean enabled) {
        Log.d(TAG, "enableVideoStabilizationIfSupport: " + enabled);
        if (enabled == sessionConfig.videoStabilizationEnabledIfSupport) {
            return;
        }
        sessionConfig.videoStabilizationEnabledIfSupport = enabled;
        if (sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeAuto
                || sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeEIS
                || sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeSuperEIS
                || sessionConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeProSuperEIS) {
            reopenCamera();
        }
    }

    @Override
    public DaenerysCaptureStabilizationType getStabilizationType() {
        return stabilizationType;
    }
}
