/*
 * Drives a legacy android.hardware.Camera device for one capture session. The constructor either
 * opens a camera chosen by facing or takes over the previous session's open camera, picks preview
 * and picture sizes through ResolutionSelector, configures parameters and starts an NV21 preview
 * fed through queued callback buffers. Each preview byte array is wrapped in a VideoFrame with
 * rotation, mirroring, crop and session attributes, passed to the FrameListener, then queued back
 * to the camera. JPEG stills are decoded, cropped and sent through the same listener, and preview
 * is then restarted unless ZSL is on. Stop and the preview callbacks must run on the thread of the
 * Handler created in the constructor, and camera parameters are cached once read.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera1;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.PreviewCallback;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.KSCameraSDKException;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.ColorSpace;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationType;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.models.FrameProcessThread;
import com.kwai.camerasdk.models.TakePictureStats;
import com.kwai.camerasdk.models.Transform;
import com.kwai.camerasdk.models.VideoFrameSource;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.utils.BufferPool;
import com.kwai.camerasdk.utils.Clock;
import com.kwai.camerasdk.utils.JpegDecoder;
import com.kwai.camerasdk.utils.Resolution;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraConfig;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.FrameBuffer;
import com.kwai.camerasdk.videoCapture.FrameBufferFactory;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils2;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionRequest;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionSelector;
import com.kwai.camerasdk.videoCapture.compat.Camera1ParametersCompat;
import com.kwai.camerasdk.videoCapture.compat.device.Camera1DeviceOrientationUtils;
import com.kwai.camerasdk.videoCapture.compat.device.DeviceModelLists;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base for Camera1 sessions: subclasses add device-specific settings through
 * configureSubclassParameters, which runs before the final applyParameters call, and may react in
 * onPreviewStarted.
 */
public abstract class Camera1Session implements CameraSession {
    private static final String TAG = "Camera1Session";

    protected final CameraConfig cameraConfig;
    protected final Handler handler;
    private final FocusController focusController;
    private final ExposureController exposureController;
    private final TakePictureOptions takePictureOptions;
    protected final Context context;
    private final SessionListener sessionCallback;
    protected final FrameListener frameCallback;
    /**
     * True unless the device matches the listed models; when true, getDisplayOrientation reads the
     * display rotation on every call, otherwise it reads it once and caches it in displayRotation.
     */
    private final boolean needUpdateOrientationEveryTime;
    protected int cameraId = -1;
    protected Camera camera = null;
    protected CameraInfo cameraInfo = null;
    protected ResolutionRequest requestConfig;
    private TimestampCorrector timestampCorrector;
    protected Resolution previewSize;
    /**
     * Size the current callback buffers and frameBufferPool were sized for; restartPreview
     * compares it with previewSize to decide whether new buffers are needed.
     */
    protected Resolution currentPreviewSize;
    protected Resolution previewCropSize;
    protected Resolution pictureSize;
    protected Resolution pictureCropSize;
    /**
     * Cached result of camera.getParameters(); getCameraParameters fills it on first use and
     * returns it on later calls while camera is non-null, so edits made to it by any method
     * accumulate in one shared object.
     */
    private Parameters cameraParameters;
    protected List<Integer> supportedPictureFormats = null;
    protected int maxMeteringAreas = 0;
    protected int maxFocusAreas = 0;
    protected float previewScaleRatio = 1.0f;
    protected float pictureScaleRatio = 1.0f;
    /**
     * Byte length of one NV21 preview frame, used both to allocate callback buffers and to reject
     * larger arrays in the preview callback.
     */
    protected int frameSize = 0;
    private Camera.ShutterCallback shutterCallback = null;
    private Camera.PictureCallback pictureCallback = null;
    /**
     * Supported preview fps ranges in the API's thousandths-of-fps units, plus the range current
     * when loaded; every setFpsRange method searches this list.
     */
    private List<int[]> fpsRanges = new ArrayList<>();
    private BufferPool<FrameBuffer> frameBufferPool;
    private SurfaceTexture surfaceTexture;
    /**
     * Uptime at which openCamera started; non-zero means the first preview frame has not yet been
     * reported, and the preview callback resets it to 0 after reporting.
     */
    private long openStartTimeMs = 0;
    private CameraController.TakePictureCallback takePictureCallback;
    private float horizontalViewAngle = 0;
    private boolean zslEnabled = false;
    /**
     * Set by setEnableHdr so the next startPreview, through disableOis, first turns ZSL off in the
     * parameters before configureParameters decides whether to turn it on again.
     */
    private boolean zslDisablePending = false;
    private DaenerysCaptureStabilizationType stabilizationType =
            DaenerysCaptureStabilizationType.kStabilizationTypeNone;
    private long takePictureStartMs = 0;
    private long systemTakePictureTimeMs = 0;
    private int frameNumber = 0;
    /**
     * Held weakly so this session does not keep a monitor alive; a cleared reference just skips
     * the receiveFrame call.
     */
    private WeakReference<FrameMonitor> frameMonitor = new WeakReference<>(null);
    /**
     * Tag copied onto every preview frame; reopenCamera assigns a new value so frames from the
     * reopened camera can be told apart.
     */
    private int cameraSessionId = CameraUtils.nextSessionId();
    /**
     * Cached display rotation in degrees; -1 means not yet read.
     */
    private int displayRotation = -1;
    /**
     * Mirrors the last value passed to enableShutterSound so takePicture only calls it when the
     * requested state differs.
     */
    private boolean shutterSoundEnabled = true;
    /**
     * Set by markNextFramesToCapture and consumed by the first preview frame that arrives at or
     * after its expiry time.
     */
    PendingCapture pendingCapture;
    /**
     * Static, so it is shared by every session; startPreview sets it to JPEG when the camera lists
     * that format, otherwise it keeps its previous value, starting at 0.
     */
    private static int pictureFormat = 0;

    protected Camera1Session(
            Camera1Session prevSession,
            Context context,
            SessionListener sessionListener,
            FrameListener frameListener,
            ResolutionRequest resolutionRequest,
            CameraConfig cameraConfig) {
        this.context = context;
        this.sessionCallback = sessionListener;
        this.frameCallback = frameListener;
        this.requestConfig = resolutionRequest;
        this.cameraConfig = cameraConfig;
        // The Handler binds to the constructing thread's Looper, so checkOnCameraThread requires
        // later camera work on that same thread.
        this.handler = new Handler();
        focusController = new FocusController(this);
        exposureController = new ExposureController(this);
        takePictureOptions = new TakePictureOptions(this);
        needUpdateOrientationEveryTime =
                !Camera1DeviceOrientationUtils.matchesCurrentDevice(
                        DeviceModelLists.kHuaWeiNeedUpdateOrientationEveryTimeModels);
        com.kwai.camerasdk.log.Log.i(
                TAG,
                "needUpdateDeviceOrientationEveryTime = " + needUpdateOrientationEveryTime);

        // A new camera is opened when there is no previous session, the facing changed, or a
        // different ResolutionRequest object was passed; otherwise the open camera is reused.
        if (needsReopen(prevSession)) {
            if (prevSession != null) {
                // The previous session is stopped first, which releases its camera, so the device
                // is free before this session opens one.
                prevSession.stop();
            }
            try {
                // Any failure while choosing or opening the camera reports CAMERA_OPEN_FAILED and
                // returns early, before the picture and shutter callbacks below are created.
                selectCameraId(cameraConfig.useFrontCamera);
                openCamera();
            } catch (Exception e) {
                e.printStackTrace();
                this.sessionCallback.onSessionFailed(FailureType.ERROR, ErrorCode.CAMERA_OPEN_FAILED, e);
                return;
            }
        } else {
            // The camera object is shared rather than reopened, so calling stop on the previous
            // session would release the camera this session is using.
            this.cameraId = prevSession.cameraId;
            this.camera = prevSession.camera;

            try {
                // Resolutions are recomputed from the shared camera's supported sizes; on failure
                // the shared camera is released and the session reports CAMERA_OPEN_FAILED.
                initResolution();
            } catch (KSCameraSDKException.IllegalStateException e) {
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
                this.sessionCallback.onSessionFailed(FailureType.ERROR, ErrorCode.CAMERA_OPEN_FAILED, e);
                return;
            }

            refreshFpsRanges();

            // The buffer pool, surface texture and current buffer size are taken over, since the
            // callback buffers already queued to the camera were sized for them; openStartTimeMs
            // stays 0 here, so no first-frame report is made for a reused camera.
            this.currentPreviewSize = prevSession.currentPreviewSize;
            this.frameBufferPool = prevSession.frameBufferPool;
            this.surfaceTexture = prevSession.surfaceTexture;
        }
        // cameraInfo supplies the sensor orientation for getDisplayOrientation and the
        // shutter-sound capability for takePicture; it is null when the lookup fails.
        this.cameraInfo = getCameraInfo(cameraId);
        try {
            // A preview start failure reports CAMERA_START_PREVIEW_FAILED; startPreview has
            // already stopped and released the camera by then.
            startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            this.sessionCallback.onSessionFailed(FailureType.ERROR, ErrorCode.CAMERA_START_PREVIEW_FAILED, e);
            return;
        }
        // onSessionPrepared fires before pictureCallback is assigned, so a takePicture made from
        // inside that listener call would pass a null picture callback.
        this.sessionCallback.onSessionPrepared(this);
        // Handles one JPEG result: decode it, correct the crop to the real decoded size, fix EXIF,
        // report stats and EXIF to the one-shot takePictureCallback, deliver the frame, then
        // restart preview unless ZSL is enabled.
        pictureCallback =
                new PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        // Time from the takePicture request to JPEG arrival, reported as
                        // systemTakePictureTimeMs in the stats.
                        systemTakePictureTimeMs =
                                SystemClock.uptimeMillis() - takePictureStartMs;
                        long decodeTaskStart = Clock.now();
                        try {
                            JpegDecoder jpegDecoder = new JpegDecoder(data);
                            VideoFrame videoFrame =
                                    jpegDecoder.decode(
                                            decodeTaskStart,
                                            getDisplayOrientation(),
                                            Camera1Session.this.cameraConfig.useFrontCamera);
                            // The decoded JPEG may be smaller than the chosen picture size;
                            // limitSize bounds pictureCropSize by the real dimensions so the crop
                            // never exceeds the image.
                            Resolution actualResolution =
                                    CameraUtils2.limitSize(
                                            jpegDecoder.getWidth(),
                                            jpegDecoder.getHeight(),
                                            pictureCropSize);
                            // When the crop had to shrink, the new crop replaces pictureCropSize
                            // and pictureScaleRatio resets to 1, and both stay that way for later
                            // pictures in this session.
                            if (actualResolution.getWidth() != pictureCropSize.getWidth()
                                    || actualResolution.getHeight() != pictureCropSize.getHeight()) {
                                pictureCropSize = actualResolution;
                                pictureScaleRatio = 1.0f;
                            }
                            // EXIF is read only when the config asks for it; with
                            // takePictureWithoutExif the callback receives a null ExifInterface.
                            ExifInterface exif = null;
                            if (!cameraConfig.takePictureWithoutExif) {
                                exif = CameraUtils.readExif(context, data);
                            }

                            // The orientation tag is set to normal and the dimensions to the crop
                            // size, so the EXIF matches the frame delivered below rather than the
                            // raw sensor JPEG.
                            if (exif != null) {
                                exif.setAttribute(
                                        ExifInterface.TAG_ORIENTATION,
                                        String.valueOf(ExifInterface.ORIENTATION_NORMAL));
                                exif.setAttribute(
                                        ExifInterface.TAG_IMAGE_WIDTH,
                                        String.valueOf(pictureCropSize.getWidth()));
                                exif.setAttribute(
                                        ExifInterface.TAG_IMAGE_LENGTH,
                                        String.valueOf(pictureCropSize.getHeight()));
                            }

                            // Stats report the configured pictureSize, not the possibly reduced
                            // crop, and mark the capture as succeeded because the JPEG arrived.
                            TakePictureStats takePictureStats =
                                    TakePictureStats.newBuilder()
                                            .setUseYuvOutputForCamera2TakePicture(false)
                                            .setPictureWidth(pictureSize.getWidth())
                                            .setPictureHeight(pictureSize.getHeight())
                                            .setTakePictureWithoutExif(
                                                    cameraConfig.takePictureWithoutExif)
                                            .setZeroShutterLagEnabled(zslEnabled)
                                            .setSystemTakePictureTimeMs(systemTakePictureTimeMs)
                                            .setDecodeJpegPictureTimeMs(Clock.now() - decodeTaskStart)
                                            .setSystemTakePictureSucceed(true)
                                            .build();

                            // The callback is cleared after use so one takePicture request gets
                            // exactly one stats and EXIF report; later JPEGs without a new request
                            // skip this block.
                            if (takePictureCallback != null) {
                                takePictureCallback.onStats(takePictureStats);
                                takePictureCallback.onExifReady(exif);

                                takePictureCallback = null;
                            }
                            // The crop uses pictureScaleRatio and pictureCropSize, which may have
                            // just been corrected above.
                            CameraUtils2.applyCropTransform(
                                    videoFrame,
                                    pictureScaleRatio,
                                    pictureCropSize,
                                    0);
                            // Captured frames get session id 0 and the take-picture source, which
                            // separates them from preview frames that carry cameraSessionId.
                            videoFrame
                                    .attributes
                                    .setFromFrontCamera(
                                            Camera1Session.this.cameraConfig.useFrontCamera
                                                            && Camera1Session.this.cameraConfig.mirrorFrontCamera
                                                    ? true
                                                    : false)
                                    .setFov(getFocalLength())
                                    .setIsCaptured(true)
                                    .setCameraSessionId(0)
                                    .setFrameSource(VideoFrameSource.kFrameSourceTakePicture);
                            Camera1Session.this.frameCallback.onFrameAvailable(
                                    Camera1Session.this, videoFrame);

                            Log.i(
                                    TAG,
                                    "Process Jpeg image buffer cost "
                                            + takePictureStats.getDecodeJpegPictureTimeMs());
                            // The decoder is released only on the success path; the catch blocks
                            // below do not reach this call.
                            jpegDecoder.release();
                        } catch (OutOfMemoryError err) {
                            if (takePictureCallback != null) {
                                takePictureCallback.onError(
                                        ErrorCode.CAMERA_CAPTURE_IMAGE_BITMAP_OOM_FAILED);
                                takePictureCallback = null;
                            }
                            Log.e(TAG, "take picture out of memroy");
                        } catch (Exception e) {
                            if (takePictureCallback != null) {
                                takePictureCallback.onError(
                                        ErrorCode.CAMERA_CAPTURE_IMAGE_CAMERA_NULL_ERROR);
                                takePictureCallback =
                                        null;
                            }
                            Log.e(TAG, "take picture out of exception : " + e);
                        }
                        // With ZSL enabled the method returns here without calling startPreview;
                        // in every other case preview is restarted, since Camera1 stops preview
                        // after taking a picture.
                        if (zslEnabled) {
                            return;
                        }
                        // The restart runs even after a decode failure; a failing restart is only
                        // logged and onPreviewRestarted is not sent.
                        try {
                            startPreview();
                            sessionCallback.onPreviewRestarted();
                        } catch (Exception e) {
                            Log.e(TAG, "startPreview exception after take picture!");
                        }
                    }
                };
        // Passed to takePicture only for non-silent captures; it only logs.
        shutterCallback =
                new Camera.ShutterCallback() {
                    @Override
                    public void onShutter() {
                        Log.e(TAG, "onShutter.");
                    }
                };
    }

    // The first preview frame at or after expiresAtMs is marked as captured.
    private class PendingCapture {
        public long expiresAtMs = 0;
    }

    /**
     * Chooses the fps strategy from the config: exact custom ranges when supportCustomFpsRange is
     * set, otherwise the nearest device range.
     */
    private void applyFpsRange(int minimumFps, int maximumFps, Parameters parameters) {
        if (this.cameraConfig.supportCustomFpsRange) {
            setFpsRangeCustom(minimumFps, maximumFps, parameters);
        } else {
            setFpsRangeClosest(minimumFps, maximumFps, parameters);
        }
    }

    /**
     * Requests exactly [min, max] fps when any device range covers it; e.g. with ranges
     * {7000,30000} and {15000,30000}, asking 20..30 finds {7000,30000} or whichever covering range
     * comes first and sets 20000..30000, not the device range itself.
     */
    private boolean setFpsRangeCustom(int minimumFps, int maximumFps, Parameters parameters) {
        if (minimumFps > maximumFps) {
            Log.e(
                    TAG,
                    "setRangeFpsSupportCustomRange error : minFps = "
                            + minimumFps
                            + " maxFps = "
                            + maximumFps);
            return false;
        }
        // A min of 0 or below means no lower bound; the max is then matched through
        // setFpsRangeByMin, which treats it as the target.
        if (minimumFps <= 0) {
            return setFpsRangeByMin(maximumFps, parameters);
        }

        int[] selectFpsRange = null;
        // Values are compared in thousandths, so an fps of 30 is matched against 30000; ranges
        // that are null or not two values long are skipped.
        for (int[] range : fpsRanges) {
            if (range == null || range.length != 2) {
                continue;
            }
            if (range[1] < maximumFps * 1000) {
                continue;
            }
            if (range[0] <= minimumFps * 1000) {
                selectFpsRange = new int[] {minimumFps * 1000, maximumFps * 1000};
                break;
            }
        }

        if (selectFpsRange != null) {
            return setPreviewFpsRange(selectFpsRange[0], selectFpsRange[1], parameters);
        } else {
            return setFpsRangeByMin(maximumFps, parameters);
        }
    }

    /**
     * Picks an actual device range containing [min, max] with the smallest upper bound, and among
     * ties the largest lower bound; e.g. for 15..30 with {7000,30000}, {15000,30000} and
     * {15000,60000} it selects 15000..30000.
     */
    private boolean setFpsRangeClosest(int minimumFps, int maximumFps, Parameters parameters) {
        if (minimumFps <= 0) {
            return setFpsRangeByMax(maximumFps, parameters);
        }

        int lowerLimitFps = Integer.MIN_VALUE;
        int upperLimitFps = Integer.MAX_VALUE;
        for (int[] range : fpsRanges) {
            if (range == null || range.length != 2) {
                continue;
            }

            // A range qualifies only if it reaches at least maximumFps and starts at or below
            // minimumFps.
            if (range[1] >= maximumFps * 1000 && range[0] <= minimumFps * 1000) {
                if (range[1] < upperLimitFps) {
                    lowerLimitFps = range[0];
                    upperLimitFps = range[1];
                } else if (range[1] == upperLimitFps) {
                    lowerLimitFps = Math.max(lowerLimitFps, range[0]);
                }
            }
        }

        // The sentinels stay unchanged only when no range qualified, in which case it falls back
        // to the lowest-starting range containing maximumFps.
        if (lowerLimitFps != Integer.MIN_VALUE && upperLimitFps != Integer.MAX_VALUE) {
            return setPreviewFpsRange(lowerLimitFps, upperLimitFps, parameters);
        } else {
            return setFpsRangeByMax(maximumFps, parameters);
        }
    }

    /**
     * Must run on the camera thread; a RuntimeException from stopPreview is logged and ignored so
     * callers can still start preview again.
     */
    private void stopPreviewInternal() {
        checkOnCameraThread();
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException e) {
                Log.e(TAG, "stopPreview error.");
            }
        }
    }

    /**
     * Called when the preview callback gets a null array: if the camera's own preview size differs
     * from previewSize, adopts it, resizes frameSize, queues three new buffers and replaces the
     * pool, returning true; otherwise returns false and nothing changes.
     */
    private boolean tryRecoverPreviewCallback() {
        Log.e(TAG, "tryRecoveryPreviewCallBack");
        Parameters cameraParameters = getCameraParameters();
        if (cameraParameters == null) {
            Log.e(TAG, "tryRecoveryPreviewCallBack parameters == null");
            return false;
        }
        Camera.Size cameraPreviewSize = cameraParameters.getPreviewSize();
        if (cameraPreviewSize == null) {
            Log.e(TAG, "tryRecoveryPreviewCallBack parameters.getPreviewSize == null");
            return false;
        }
        // When the sizes already match, reallocating would not help, so it reports failure.
        if (cameraPreviewSize.width == previewSize.getWidth()
                && cameraPreviewSize.height == previewSize.getHeight()) {
            Log.e(TAG, "tryRecoveryPreviewCallBack parameters.getPreviewSize == previewSize");
            return false;
        }
        currentPreviewSize = new Resolution(cameraPreviewSize.width, cameraPreviewSize.height);
        previewSize = currentPreviewSize;
        // Frame size is width × height × bits per pixel / 8; at 1280x720 with 12 bits per pixel
        // that is 1,382,400 bytes.
        frameSize =
                currentPreviewSize.getWidth()
                        * currentPreviewSize.getHeight()
                        * ImageFormat.getBitsPerPixel(17)
                        / 8;
        // Three buffers are queued so the camera can fill one while others are still being
        // processed; frames arriving with no queued buffer are not delivered.
        for (int i = 0; i < 3; i++) {
            ByteBuffer buffer = ByteBuffer.allocate(frameSize);
            camera.addCallbackBuffer(buffer.array());
        }
        frameBufferPool = new BufferPool<>(new FrameBufferFactory(frameSize));
        Log.e(TAG, "tryRecoveryPreviewCallBack end");
        return true;
    }

    /**
     * Builds the full parameter set for preview and capture, then applies it once at the end;
     * called from startPreview, so every preview restart rewrites all of these settings.
     */
    private void configureParameters(Camera camera, Parameters parameters) {
        Log.i(TAG, "enableSystemTakePicture : " + this.cameraConfig.enableSystemTakePicture);
        parameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
        // Without system take-picture, the picture size becomes 1280x720 only when the supported
        // picture sizes list it; otherwise the device default picture size is left.
        if (!this.cameraConfig.enableSystemTakePicture) {
            boolean haveThirdPartySupportPictureSize = false;
            for (Resolution cameraSize : getRecordingSizes()) {
                if (cameraSize.getWidth() == 1280 && cameraSize.getHeight() == 720) {
                    haveThirdPartySupportPictureSize = true;
                    break;
                }
            }
            if (haveThirdPartySupportPictureSize) {
                Log.i(TAG, "Set pictureSize to 1280x720");
                parameters.setPictureSize(1280, 720);
            }
        } else {
            Log.i(TAG, "previewSize : " + previewSize.getWidth() + "x" + previewSize.getHeight());
            Log.i(TAG, "pictureSize : " + pictureSize.getWidth() + "x" + pictureSize.getHeight());
            parameters.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());
        }
        // Pictures use JPEG quality 100, preview uses NV21 to match the callback buffer size, and
        // rotation 0 leaves orientation handling to frame transforms and EXIF.
        parameters.setJpegQuality(100);
        parameters.setPreviewFormat(ImageFormat.NV21);
        parameters.setRotation(0);
        // The fps range is chosen from cameraConfig.minFps and maxFps against the loaded
        // fpsRanges.
        applyFpsRange(cameraConfig.minFps, cameraConfig.maxFps, parameters);

        // Any non-auto antibanding setting is switched to auto.
        String antibanding = parameters.getAntibanding();
        if (antibanding != null && !Camera.Parameters.ANTIBANDING_AUTO.equals(antibanding)) {
            com.kwai.camerasdk.log.Log.d(TAG, "getAntibanding = " + antibanding);
            parameters.setAntibanding(Camera.Parameters.ANTIBANDING_AUTO);
        }
        // This early setParameters call only tests that the values so far are accepted; on
        // rejection the closest-range fps is written into parameters, which are applied again at
        // the end.
        if (camera != null) {
            try {
                camera.setParameters(parameters);
            } catch (Exception e) {
                com.kwai.camerasdk.log.Log.e(TAG, "setParameters error : " + e.toString());
                com.kwai.camerasdk.log.Log.e(TAG, "try fallback fps");
                setFpsRangeClosest(cameraConfig.minFps, cameraConfig.maxFps, parameters);
            }
        }
        // Continuous video focus is set only when the device lists it; the focus mode is not part
        // of the early test above.
        if (parameters.getSupportedFocusModes()
                .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        // Uses the static pictureFormat chosen in startPreview just before this call.
        parameters.setPictureFormat(pictureFormat);
        zslEnabled = false;
        // ZSL is turned on only when requested, supported and accepted by the compat helper;
        // zslEnabled records the outcome and decides whether preview restarts after a picture.
        if (this.cameraConfig.enableZsl && isZslSupported()
                && Camera1ParametersCompat.setZslEnabled(parameters, true)) {
            zslEnabled = true;
        }
        Log.i(
                TAG,
                "request ZSL : "
                        + this.cameraConfig.enableZsl
                        + " ZSLEnabled : "
                        + zslEnabled);
        Log.i(TAG, "recordingHint : " + this.cameraConfig.recordingHint);
        // stabilizationType is reset to none each time and reported through getStabilizationType.
        stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeNone;
        if (isVideoStabilizationSupported()) {
            parameters.setVideoStabilization(this.cameraConfig.enableStabilization);
            stabilizationType =
                    this.cameraConfig.enableStabilization
                            ? DaenerysCaptureStabilizationType.kStabilizationTypeSystemEIS
                            : DaenerysCaptureStabilizationType.kStabilizationTypeNone;
            Log.e(TAG, "setVideoStabilization : " + this.cameraConfig.enableStabilization);
        }
        // The subclass hook sees the parameters after all base settings and before they are
        // applied, so it can override any of them.
        configureSubclassParameters(camera, parameters);
        applyParameters(parameters);
        onPreviewStarted(camera);
    }

    @Override
    public boolean isOpened() {
        return false;
    }

    protected abstract void configureSubclassParameters(
            Camera camera, Parameters parameters);

    protected void onPreviewStarted(Camera camera) {}

    /**
     * Throws IllegalStateException unless the current thread is the Looper thread of the Handler
     * created in the constructor.
     */
    private void checkOnCameraThread() {
        if (Thread.currentThread() != this.handler.getLooper().getThread()) {
            throw new IllegalStateException("Wrong thread");
        }
    }

    /**
     * Takes the first camera index with the requested facing; if none has it, index 0 is used, and
     * with no cameras at all it throws.
     */
    private void selectCameraId(boolean isFrontCamera) {
        boolean found = false;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            if (isFrontCamera && isFrontCamera(i)) {
                this.cameraId = i;
                found = true;
                break;
            } else if (!isFrontCamera && isBackCamera(i)) {
                this.cameraId = i;
                found = true;
                break;
            }
        }

        if (!found) {
            if (Camera.getNumberOfCameras() > 0) {
                this.cameraId = 0;
            } else {
                throw new IllegalArgumentException("Cannot find camera.");
            }
        }
    }

    /**
     * Returns null instead of throwing when the info lookup fails, so callers must handle a null
     * CameraInfo.
     */
    private CameraInfo getCameraInfo(int cameraId) {
        CameraInfo cameraInfo = new CameraInfo();
        try {
            Camera.getCameraInfo(cameraId, cameraInfo);
        } catch (Exception e) {
            Log.d(TAG, "getCamerainfo failed on index " + cameraId, e);
            return null;
        }
        return cameraInfo;
    }

    public static int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    private void refreshFpsRanges() {
        loadFpsRanges();
    }

    /**
     * Builds a ResolutionSelector from the request, whether the sensor orientation is sideways,
     * and the supported preview and picture sizes, then stores its choices; throws when no
     * parameters are available.
     */
    private void initResolution() throws KSCameraSDKException.IllegalStateException {
        Camera.Parameters parameters = this.getCameraParameters();
        if (parameters == null) {
            throw new KSCameraSDKException.IllegalStateException(
                    "error initResolution getCameraParameters");
        }

        // getCameraApiVersionCode returns the sensor orientation in degrees, which decides whether
        // width and height are treated as swapped.
        boolean isLandscapeOrientation =
                CameraUtils2.isSidewaysRotation(this.getCameraApiVersionCode());
        Resolution[] supportPreviewSizes =
                Resolution.fromSizeList(parameters.getSupportedPreviewSizes());
        Resolution[] supportPictureSizes =
                Resolution.fromSizeList(parameters.getSupportedPictureSizes());

        ResolutionSelector resolutionSelector =
                new ResolutionSelector(
                        requestConfig,
                        isLandscapeOrientation,
                        supportPreviewSizes,
                        supportPictureSizes);

        applyResolution(resolutionSelector);
    }

    /**
     * Copies all six preview and picture size and scale values from the selector; later frames use
     * them for sizing, cropping and scaling, and the rest is logging.
     */
    private void applyResolution(ResolutionSelector resolutionSelector) {
        previewSize = resolutionSelector.getPreviewSize();
        previewCropSize = resolutionSelector.getPreviewCropSize();
        previewScaleRatio = resolutionSelector.getPreviewScaleRatio();
        pictureSize = resolutionSelector.getPictureSize();
        pictureCropSize = resolutionSelector.getPictureCropSize();
        pictureScaleRatio = resolutionSelector.getPictureScaleRatio();
        Log.i(
                TAG,
                "initResolution resolutionRequest previewSize = "
                        + requestConfig.previewSize.getWidth()
                        + "x"
                        + requestConfig.previewSize.getHeight()
                        + " MaxPreviewSize = "
                        + requestConfig.maxPreviewSize
                        + " CanCrop = "
                        + requestConfig.canCrop);
        if (requestConfig.changePreviewSize != null) {
            Log.i(
                    TAG,
                    "initResolution requestChangePreviewSize = "
                            + requestConfig.changePreviewSize.getWidth()
                            + "x"
                            + requestConfig.changePreviewSize.getHeight());
        }
        Log.i(
                TAG,
                "initResolution previewSize = "
                        + previewSize.getWidth()
                        + "x"
                        + previewSize.getHeight());
        Log.i(
                TAG,
                "initResolution previewCropSize = "
                        + previewCropSize.getWidth()
                        + "x"
                        + previewCropSize.getHeight());
        Log.i(TAG, "initResolution previewScaleRatio = " + previewScaleRatio);
        Log.i(
                TAG,
                "initResolution pictureSize = "
                        + pictureSize.getWidth()
                        + "x"
                        + pictureSize.getHeight());
        Log.i(
                TAG,
                "initResolution pictureCropSize = "
                        + pictureCropSize.getWidth()
                        + "x"
                        + pictureCropSize.getHeight());
        Log.i(TAG, "initResolution pictureScaleRatio = " + pictureScaleRatio);
    }

    /**
     * Rebuilds fpsRanges from the supported list and then appends the range currently set, so the
     * list has at least one entry whenever parameters exist, and may hold it twice.
     */
    private void loadFpsRanges() {
        Parameters cameraParameters = this.getCameraParameters();
        this.fpsRanges.clear();
        if (cameraParameters == null) {
            return;
        }
        List<int[]> supportFpsRangeList = cameraParameters.getSupportedPreviewFpsRange();
        if (supportFpsRangeList != null) {
            this.fpsRanges.addAll(supportFpsRangeList);
        }
        int[] defaultFpsRange = new int[2];
        cameraParameters.getPreviewFpsRange(defaultFpsRange);
        fpsRanges.add(defaultFpsRange);
    }

    private boolean isBackCamera(int cameraId) {
        CameraInfo cameraInfo = getCameraInfo(cameraId);
        return cameraInfo != null && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    private boolean isFrontCamera(int cameraId) {
        CameraInfo cameraInfo = getCameraInfo(cameraId);
        return cameraInfo != null && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * ZSL is never offered while recordingHint is set or when parameters cannot be read.
     */
    private boolean isZslSupported() {
        if (this.cameraConfig.recordingHint) {
            return false;
        }
        Parameters parameters = this.getCameraParameters();
        if (parameters == null) {
            return false;
        }
        return Camera1ParametersCompat.isZslSupported(parameters);
    }

    /**
     * Compares ResolutionRequest by reference, so an equal but new request object still forces a
     * reopen.
     */
    private boolean needsReopen(Camera1Session prevSession) {
        if(prevSession == null || prevSession.cameraConfig.useFrontCamera != cameraConfig.useFrontCamera || prevSession.requestConfig != requestConfig) {
            return true;
        }
        return false;
    }

    /**
     * Opens the camera and prepares everything preview needs, in order: open, resolutions, fps
     * ranges, preview texture, callback buffers, pool and error callback; each failure releases
     * the camera and rethrows.
     */
    private void openCamera() throws IOException, RuntimeException {
        openStartTimeMs = SystemClock.uptimeMillis();
        sessionCallback.onOpenStarted(openStartTimeMs);
        try {
            camera = Camera.open(this.cameraId);
        } catch (RuntimeException e) {
            if (this.camera != null) {
                this.camera.release();
                this.camera = null;
            }
            throw e;
        }
        // Resolutions need the opened camera's parameters, so they are chosen only after
        // Camera.open succeeds.
        try {
            initResolution();
        } catch (KSCameraSDKException.IllegalStateException e) {
            camera.release();
            camera = null;
            throw e;
        }
        refreshFpsRanges();
        // A SurfaceTexture with texture name 0 gives the camera a preview target; frames are
        // consumed through the buffer callback.
        surfaceTexture = new SurfaceTexture(0);
        try {
            camera.setPreviewTexture(surfaceTexture);
        } catch (IOException e) {
            camera.release();
            camera = null;
            throw e;
        } catch (RuntimeException e) {
            e.printStackTrace();
            camera.release();
            camera = null;
            throw e;
        }
        // currentPreviewSize is set here so restartPreview only reallocates buffers after
        // previewSize changes.
        currentPreviewSize = previewSize;
        frameSize =
                previewSize.getWidth()
                        * previewSize.getHeight()
                        * ImageFormat.getBitsPerPixel(ImageFormat.NV21)
                        / 8;
        // Three frame-sized arrays are queued for setPreviewCallbackWithBuffer, and the pool is
        // sized to match so pooled buffers can hold any accepted frame.
        for (int i = 0; i < 3; i++) {
            ByteBuffer buffer = ByteBuffer.allocate(frameSize);
            camera.addCallbackBuffer(buffer.array());
        }
        frameBufferPool = new BufferPool<>(new FrameBufferFactory(frameSize));
        // The error callback stops the session and reports CAMERA_START_PREVIEW_FAILED only for
        // eviction, server death or unknown errors; other codes are just logged.
        camera.setErrorCallback(
                new Camera.ErrorCallback() {
                    @Override
                    public void onError(int error, Camera camera) {
                        Log.e(TAG, "Camera error :" + error);
                        if (error == Camera.CAMERA_ERROR_EVICTED
                                || error == Camera.CAMERA_ERROR_SERVER_DIED
                                || error == Camera.CAMERA_ERROR_UNKNOWN) {
                            stop();
                            sessionCallback.onSessionFailed(
                                    FailureType.ERROR,
                                    ErrorCode.CAMERA_START_PREVIEW_FAILED,
                                    new Exception("Camera Error " + error));
                        }
                    }
                });
    }

    /**
     * Fully closes and reopens the camera, then restarts preview with a fresh session id and
     * resets the frame counter; failures are reported as CAMERA_OPEN_FAILED.
     */
    private void reopenCamera() {
        stop();
        try {
            openCamera();
            cameraSessionId = CameraUtils.nextSessionId();
            startPreview();
            sessionCallback.onSessionPrepared(this);
            frameNumber = 0;
        } catch (Exception e) {
            e.printStackTrace();
            sessionCallback.onSessionFailed(FailureType.ERROR, ErrorCode.CAMERA_OPEN_FAILED, e);
        }
    }

    /**
     * Turns the vendor "ois" key off when it reads "on" or "still", and applies a pending ZSL
     * disable once, clearing the pending flag.
     */
    private void disableOis(Parameters parameters) {
        if ("on".equals(parameters.get("ois")) || "still".equals(parameters.get("ois"))) {
            parameters.set("ois", "off");
        }
        if (zslDisablePending) {
            Camera1ParametersCompat.setZslEnabled(parameters, false);
            zslDisablePending = false;
        }
    }

    /**
     * Stops preview, rebuilds callback buffers and the pool if previewSize changed since they were
     * sized, then starts preview again, which reapplies all parameters.
     */
    private void restartPreview() {
        stopPreviewInternal();
        // Skipped when currentPreviewSize is null, so buffers are only resized after an earlier
        // allocation.
        if (currentPreviewSize != null && !currentPreviewSize.equals(previewSize)) {
            currentPreviewSize = previewSize;
            frameSize =
                    currentPreviewSize.getWidth()
                            * currentPreviewSize.getHeight()
                            * ImageFormat.getBitsPerPixel(ImageFormat.NV21)
                            / 8;
            for (int i = 0; i < 3; i++) {
                ByteBuffer buffer = ByteBuffer.allocate(frameSize);
                camera.addCallbackBuffer(buffer.array());
            }
            frameBufferPool = new BufferPool<>(new FrameBufferFactory(frameSize));
        }
        startPreview();

        if (sessionCallback != null) {
            sessionCallback.onPreviewRestarted();
        }
    }

    /**
     * Despite the parameter name, the value is the target upper fps: among ranges containing it,
     * the one with the lowest start is chosen, and the request becomes [that start, target]; e.g.
     * target 24 with {7000,30000} gives 7000..24000.
     */
    private boolean setFpsRangeByMin(int minFps, Parameters parameters) {
        int[] selectFpsRange = null;

        for (int[] range : fpsRanges) {
            if (range != null && range.length == 2) {
                if (range[1] >= minFps * 1000) {
                    if (range[0] <= minFps * 1000
                            && (selectFpsRange == null || range[0] < selectFpsRange[0])) {
                        selectFpsRange = range;
                    }
                }
            }
        }

        if (selectFpsRange != null) {
            // Returns false when no range contains the target, leaving parameters untouched.
            return setPreviewFpsRange(selectFpsRange[0], minFps * 1000, parameters);
        } else {
            return false;
        }
    }

    /**
     * Chooses the device range containing maxFps with the lowest start, and among equal starts the
     * smallest end; e.g. for 30 with {7000,30000}, {7000,60000} and {15000,30000} it picks
     * 7000..30000.
     */
    private boolean setFpsRangeByMax(int maxFps, Parameters parameters) {
        int minFps = Integer.MAX_VALUE;
        int maxFpsInRange = Integer.MIN_VALUE;
        for (int[] range : fpsRanges) {
            if (range != null && range.length == 2) {
                if (range[1] >= maxFps * 1000 && range[0] <= maxFps * 1000) {
                    if (range[0] < minFps) {
                        minFps = range[0];
                        maxFpsInRange = range[1];
                    } else if (range[0] == minFps) {
                        maxFpsInRange = Math.min(maxFpsInRange, range[1]);
                    }
                }
            }
        }

        if (minFps != Integer.MAX_VALUE && maxFpsInRange != Integer.MIN_VALUE) {
            return setPreviewFpsRange(minFps, maxFpsInRange, parameters);
        } else {
            return false;
        }
    }

    /**
     * Writes the range into parameters only if it differs from the current one, and always returns
     * true; nothing reaches the camera until the parameters are applied.
     */
    private boolean setPreviewFpsRange(int minFps, int maxFps, Parameters parameters) {
        Log.d(TAG, "setPreviewFpsRange : selectFpsRange : " + minFps + " ~ " + maxFps);
        int[] curFpsRange = new int[2];
        parameters.getPreviewFpsRange(curFpsRange);
        Log.d(
                TAG,
                "setPreviewFpsRange : getPreviewFpsRange = "
                        + curFpsRange[0]
                        + "~"
                        + curFpsRange[1]);
        if (curFpsRange[0] != minFps || curFpsRange[1] != maxFps) {
            parameters.setPreviewFpsRange(minFps, maxFps);
            Log.d(TAG, "setPreviewFpsRange : setPreviewFpsRange : " + minFps + " ~ " + maxFps);
        }
        return true;
    }

    @Override
    public Resolution getCaptureSize() {
        return previewSize;
    }

    /**
     * Acts only when noChange equals whether this session uses the front camera and the mode
     * actually changes; EIS or off is then stored, and preview restarts only if stabilization is
     * not enabled.
     */
    @Override
    public void setVideoStabilizationMode(
            DaenerysCaptureStabilizationMode stabilizationMode, boolean noChange) {
        if (noChange != isFrontCamera()) {
            return;
        }

        if (stabilizationMode == cameraConfig.stabilizationMode) {
            return;
        }

        if (!isVideoStabilizationSupported()) {
            return;
        }
        if (stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeEIS
                || stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeOff) {
            this.cameraConfig.stabilizationMode = stabilizationMode;
            if (!this.cameraConfig.enableStabilization) {
                this.restartPreview();
            }
        }
    }

    private boolean isVideoStabilizationSupported() {
                                               return false;
               }

    @Override
    public void setDisableStabilization(boolean disableStabilization) {
        return;
    }

    /**
     * Reads parameters, applies pending OIS and ZSL changes, records picture formats and area
     * limits, configures everything, installs the buffered preview callback and starts preview; on
     * any failure the camera is stopped and the exception rethrown.
     */
    protected void startPreview() throws RuntimeException {
        final Parameters parameters = this.getCameraParameters();
        if (parameters == null) {
            throw new KSCameraSDKException.IllegalStateException(
                    "error startPreview getCameraParameters");
        }
        disableOis(parameters);
        // supportedPictureFormats and the metering and focus area limits are refreshed on every
        // preview start.
        supportedPictureFormats = parameters.getSupportedPictureFormats();
        maxMeteringAreas = parameters.getMaxNumMeteringAreas();
        maxFocusAreas = parameters.getMaxNumFocusAreas();
        Log.d(TAG, "meter " + maxMeteringAreas + ", focus " + maxFocusAreas);
        int selectFrameRate = 0;
        for (Integer frameRate : parameters.getSupportedPreviewFrameRates()) {
            Log.d(TAG, "supported frame rate: " + frameRate);
            if (selectFrameRate < frameRate) {
                selectFrameRate = frameRate;
            }
        }
        for (int format : supportedPictureFormats) {
            Log.i(TAG, String.format("Picture format: %x", format));
            if (format == ImageFormat.JPEG) {
                pictureFormat = ImageFormat.JPEG;
            }
        }
        // configureParameters must run before the callback and startPreview so preview size,
        // format and buffers agree.
        configureParameters(this.camera, parameters);
        try {
            this.camera.setPreviewCallbackWithBuffer(
                    new PreviewCallback() {
                        @Override
                        public void onPreviewFrame(byte[] data, Camera callbackCamera) {
                            // Frame time is read before any other work; with a corrector present
                            // the corrected value is used and shifts larger than 60 are logged.
                            long rawTimestamp = Clock.now();
                            long timestamp = rawTimestamp;
                            if (timestampCorrector != null) {
                                timestamp = timestampCorrector.correct(rawTimestamp);
                                long diff = timestamp - rawTimestamp;
                                if (Math.abs(diff) > 60) {
                                    Log.e(TAG, "getCorrectTimeStamp diff = " + diff);
                                }
                            }
                            // isFirstInit is captured before openStartTimeMs is reset, so only the
                            // first frame after openCamera is flagged as first and reported.
                            boolean isFirstInit = openStartTimeMs != 0;
                            if (openStartTimeMs != 0) {
                                sessionCallback.onFirstFrameReceived(openStartTimeMs, SystemClock.uptimeMillis());
                                openStartTimeMs = 0;
                            }
                            // Callbacks are expected on the camera thread; a wrong thread throws
                            // IllegalStateException out of the callback.
                            Camera1Session.this.checkOnCameraThread();
                            // Frames from a camera other than the current one are dropped, which
                            // covers callbacks still arriving after a reopen.
                            if (callbackCamera != camera) {
                                Log.e(TAG, "callback from a different camera.");
                                return;
                            }
                            // A null array triggers a buffer resize attempt; the frame is dropped
                            // either way.
                            if (data == null) {
                                Log.e(TAG, "onPreviewFrame provide null bytes");
                                Log.i(
                                        TAG,
                                        "tryRecoveryPreviewCallBack return : "
                                                + tryRecoverPreviewCallback());
                                return;
                            }
                            // Arrays longer than frameSize cannot fit a pooled buffer, so the
                            // frame is dropped.
                            if (data.length > frameSize) {
                                Log.i(
                                        TAG,
                                        "error : bytes.length = " + data.length + " > frameSize = "
                                                + frameSize);
                                return;
                            }
                            FrameMonitor monitor =
                                    Camera1Session.this.frameMonitor.get();
                            if (monitor != null) {
                                monitor.receiveFrame(
                                        FrameProcessThread.kCameraFrameProcessThread,
                                        timestamp);
                            }
                            // Frame data goes into a buffer from frameBufferPool, described with
                            // previewSize dimensions and the chosen timestamp.
                            VideoFrame videoFrame =
                                    VideoFrame.fromCpuFrame(
                                            Camera1Session.this.frameBufferPool
                                                    .acquire()
                                                    .put(data),
                                            previewSize.getWidth(),
                                            previewSize.getHeight(),
                                            2,
                                            timestamp);
                            // Rotation comes from getDisplayOrientation, and mirroring applies
                            // only for the front camera with mirroring enabled.
                            videoFrame =
                                    videoFrame.withTransform(
                                            Transform.newBuilder()
                                                    .setRotation(getDisplayOrientation())
                                                    .setMirror(
                                                            cameraConfig.useFrontCamera
                                                                    && cameraConfig.mirrorFrontCamera)
                                                    .build());
                            // The crop uses previewScaleRatio and previewCropSize chosen by the
                            // ResolutionSelector.
                            CameraUtils2.applyCropTransform(
                                    videoFrame,
                                    previewScaleRatio,
                                    previewCropSize,
                                    0);
                            videoFrame.attributes.setColorSpace(ColorSpace.kBt601FullRange);
                            videoFrame
                                    .attributes
                                    .setFromFrontCamera(
                                            cameraConfig.useFrontCamera && cameraConfig.mirrorFrontCamera ? true : false);
                            videoFrame.attributes.setFov(getFocalLength());
                            videoFrame.attributes.setIsFirstFrame(isFirstInit);
                            videoFrame.attributes.setFrameSource(
                                    VideoFrameSource.kFrameSourcePreview);
                            videoFrame.attributes.setCameraSessionId(cameraSessionId);
                            // The first frame at or past the expiry time is marked captured and
                            // the pending request cleared, so one request marks exactly one frame.
                            if (pendingCapture != null
                                    && Clock.now() - pendingCapture.expiresAtMs >= 0) {
                                videoFrame.attributes.setIsCaptured(true);
                                pendingCapture = null;
                            }
                            // frameNumber counts delivered frames per opened camera; reopenCamera
                            // resets it to 0.
                            videoFrame.attributes.setFrameNumberKey(frameNumber++);
                            frameCallback.onFrameAvailable(Camera1Session.this, videoFrame);
                            // The camera array is queued back only after the listener returns, so
                            // it must not be kept by the listener.
                            camera.addCallbackBuffer(data);
                        }
                    });
            this.camera.startPreview();
            // The corrector is created only after preview starts and only when requested, so
            // earlier frames use raw timestamps.
            if (cameraConfig.correctTimestamp) {
                timestampCorrector = new TimestampCorrector();
            }
        } catch (Exception e) {
            Log.e(TAG, "start capture error.");
            stop();
            throw e;
        }
    }

    /**
     * Returns the horizontal view angle read from parameters, cached while positive; missing
     * parameters or a read failure leave 0, so the next call tries again.
     */
    @Override
    public float getFocalLength() {

        if (horizontalViewAngle <= 0) {
            Parameters cameraParameters = getCameraParameters();
            if (cameraParameters == null) {
                Log.e(TAG, "getHorizontalViewAngle: camera is null");
                horizontalViewAngle = 0;
            } else {
                try {
                    horizontalViewAngle = cameraParameters.getHorizontalViewAngle();
                } catch (Exception e) {
                    horizontalViewAngle = 0;
                }
            }
        }
        // Values above 100 are replaced by 65 and kept; e.g. a reported 120 becomes 65 for this
        // and later calls.
        if (horizontalViewAngle > 100) {
            Log.e(TAG, "getHorizontalViewAngle error value : " + horizontalViewAngle);
            horizontalViewAngle = 65;
        }
        return horizontalViewAngle;
    }

    /**
     * Returns the focal length from parameters, 0 when no parameters are available, and 4.6 when
     * reading throws.
     */
    @Override
    public float getHorizontalViewAngle() {
        Parameters cameraParameters = getCameraParameters();
        if (cameraParameters == null) {
            Log.e(TAG, "getFocalLength: camera is null");
            return 0;
        } else {
            try {
                return cameraParameters.getFocalLength();
            } catch (Exception e) {}
        }
        return 4.6f;
    }

    @Override
    public CaptureDeviceType getCaptureDeviceType() {
        return CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
    }

    @Override
    @NonNull
    public final TakePictureOptions getAfAeController() {
        return takePictureOptions;
    }

    public Camera getCamera() {
        return this.camera;
    }

    /**
     * Replaces any earlier pending request; the frame at or after now plus delay is marked
     * captured, and burstCount is not used.
     */
    @Override
    public void markNextFramesToCapture(long delay, int burstCount) {
        pendingCapture = new PendingCapture();
        pendingCapture.expiresAtMs = Clock.now() + delay;
    }

    /**
     * Synchronized so concurrent callers share one cached Parameters object; returns null when no
     * camera is open and null again if the first read throws.
     */
    public synchronized Parameters getCameraParameters() {
        if (this.camera == null) {
            return null;
        }

        if (cameraParameters != null) {
            return cameraParameters;
        }

        try {
            cameraParameters = this.camera.getParameters();
            return cameraParameters;
        } catch (Exception e) {
            Log.e(TAG, "getParameters error : " + e.toString());
        }
        return cameraParameters;
    }

    /**
     * Returns the largest value found in any fps range divided by 1000; e.g. ranges {7000,30000}
     * and {15000,24000} give 30.
     */
    @Override
    public int getCameraOrientation() {
        if (fpsRanges == null) {
            return 0;
        }

        int maxFps = 0;
        for (int[] range : fpsRanges) {
            if (range == null) {
                continue;
            }

            for (int num : range) {
                if (num > maxFps) {
                    maxFps = num;
                }
            }
        }
        return maxFps / 1000;
    }

    @Override
    @NonNull
    public final ExposureController getFlashController() {
        return exposureController;
    }

    @Override
    public void setFrameMonitor(FrameMonitor frameMonitor) {
        this.frameMonitor = new WeakReference<>(frameMonitor);
    }

    /**
     * Combines the sensor orientation with the display rotation, subtracted for the back camera;
     * e.g. a display rotation of 90 with back orientation 90 gives (90+270)%360 = 0, and with
     * front orientation 270 gives (270+90)%360 = 0.
     */
    protected int getDisplayOrientation() {
        if (this.needUpdateOrientationEveryTime || this.displayRotation < 0) {
            this.displayRotation = CameraUtils2.getDisplayRotation(this.context);
        }
        int rotation = this.displayRotation;
        if (!cameraConfig.useFrontCamera) {
            rotation = 360 - rotation;
        }
        // When CameraInfo could not be read, 270 is assumed for the front camera and 90 for the
        // back.
        int outSideDisplayOrientation =
                cameraInfo == null
                        ? (cameraConfig.useFrontCamera ? 270 : 90)
                        : cameraInfo.orientation;
        return (outSideDisplayOrientation + rotation) % 360;
    }

    /**
     * Stores the two values as the config's min and max fps, then applies them as an fps range
     * through supportsPictureSize.
     */
    @Override
    public boolean supportsPreviewSize(int screenSmallLenSize, int screenLargeLenSize) {
        cameraConfig.minFps = screenSmallLenSize;
        cameraConfig.maxFps = screenLargeLenSize;
        return this.supportsPictureSize(screenSmallLenSize, screenLargeLenSize);
    }

    /**
     * Builds the display matrix from facing, current display rotation, sensor orientation, the
     * target resolution, preview and crop sizes, and the layout.
     */
    public Matrix getDisplayMatrix(Resolution resolution, DisplayLayout displayLayout) {
        return DisplayMatrixUtils.buildDisplayMatrix(
                cameraConfig.useFrontCamera,
                CameraUtils2.getDisplayRotation(context),
                this.getCameraApiVersionCode(),
                resolution,
                previewSize,
                previewCropSize,
                displayLayout);
    }

    /**
     * Picture taking needs system take-picture enabled and a positive picture size.
     */
    @Override
    public boolean supportTakePicture() {
        if (!cameraConfig.enableSystemTakePicture
                || pictureSize == null
                || pictureSize.getWidth() <= 0
                || pictureSize.getHeight() <= 0) {
            return false;
        }
        return true;
    }

    @Override
    @NonNull
    public final FocusController getCameraController() {
        return this.focusController;
    }

    /**
     * Returns the supported picture sizes converted through CameraUtils2, or an empty array
     * without parameters.
     */
    @Override
    public Resolution[] getRecordingSizes() {
        Parameters parameters = this.getCameraParameters();
        if (parameters != null) {
            return CameraUtils2.fromCameraSizes(parameters.getSupportedPictureSizes(), true);
        } else {
            Log.e(TAG, "getPictureSizes in wrong state");
            return new Resolution[0];
        }
    }

    /**
     * Returns the crop size, which the picture callback may shrink to the real decoded JPEG size.
     */
    @Override
    public Resolution getPictureSize() {
        return pictureCropSize;
    }

    /**
     * Stores the flag as enableStabilization and restarts preview only in EIS mode with
     * stabilization supported.
     */
    @Override
    public void setZeroShutterLag(boolean isZsl) {
        if (isZsl == cameraConfig.enableStabilization) {
            return;
        }
        cameraConfig.enableStabilization = isZsl;
        if (cameraConfig.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeEIS
                && isVideoStabilizationSupported()) {
            restartPreview();
        }
    }

    /**
     * Returns the sensor orientation in degrees from a fresh CameraInfo lookup, or 0 if that
     * fails.
     */
    @Override
    public int getCameraApiVersionCode() {
        CameraInfo cameraInfo = getCameraInfo(this.cameraId);
        return cameraInfo != null ? cameraInfo.orientation : 0;
    }

    /**
     * Records the requested size and recomputes resolutions without restarting preview; if
     * parameters cannot be read, the camera is released.
     */
    @Override
    public void setPreviewSize(Resolution resolution) {
        requestConfig.changePreviewSize = resolution;
        try {
            initResolution();
        } catch (KSCameraSDKException.IllegalStateException e) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
    }

    /**
     * True when the device lists the HDR scene mode.
     */
    @Override
    public boolean isRecording() {
        Parameters cameraParameters = getCameraParameters();
        if (cameraParameters != null) {
            List<String> sceneModes = cameraParameters.getSupportedSceneModes();
            if (sceneModes != null && sceneModes.contains(Camera.Parameters.SCENE_MODE_HDR)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clamps the request into the configured fps bounds: min becomes max(request min, config min)
     * and max becomes min(request max, config max), e.g. 15..60 against config 24..30 gives
     * 24..30; then applies parameters and returns the result.
     */
    @Override
    public boolean supportsPictureSize(int screenSmallLenSize, int screenLargeLenSize) {
        int smallLenSize = Math.min(screenLargeLenSize, this.cameraConfig.maxFps);
        int largeLenSize = Math.max(screenSmallLenSize, this.cameraConfig.minFps);
        Parameters cameraParameters = getCameraParameters();
        // Without parameters there is nothing to check, so it returns true.
        if (cameraParameters == null) {
            return true;
        }
        this.applyFpsRange(largeLenSize, smallLenSize, cameraParameters);
        return this.applyParameters(cameraParameters);
    }

    /**
     * Stores the flag as enableZsl; when ZSL is supported, preview restarts with a pending
     * disable, so configureParameters turns ZSL off first and back on only if enableZsl is now
     * true.
     */
    @Override
    public void setEnableHdr(boolean enable) {
        if (enable == cameraConfig.enableZsl) {
            return;
        }
        cameraConfig.enableZsl = enable;
        if (!isZslSupported()) {
            return;
        }
        zslDisablePending = true;
        restartPreview();
    }

    @Override
    public boolean isFrontCamera() {
        return cameraConfig.useFrontCamera;
    }

    @Override
    public void setCaptureDeviceType(CaptureDeviceType deviceType) {
    }

    @Override
    public Resolution[] getPreviewSizes() {
        Parameters cameraParameters = getCameraParameters();
        if (cameraParameters != null) {
            return CameraUtils2.fromCameraSizes(
                    cameraParameters.getSupportedPreviewSizes(), true);
        } else {
            Log.e(TAG, "getPreviewSizes in wrong state");
            return new Resolution[0];
        }
    }

    /**
     * Takes a system JPEG picture when enabled; the callback argument receives the stats, EXIF or
     * error from pictureCallback, and a failure to start reports
     * CAMERA_CAPTURE_IMAGE_CAMERA_NULL_ERROR.
     */
    @Override
    public void takePicture(CameraController.TakePictureCallback previewOrientation, boolean silent) {
        if (!cameraConfig.enableSystemTakePicture) {
            Log.e(TAG, "takePicture called when enableSystemTakePicture is false");
            return;
        }

        takePictureStartMs = SystemClock.uptimeMillis();
        this.takePictureCallback = previewOrientation;

        try {
            // Shutter sound is changed only on API 17 and later, when the camera allows disabling
            // it, and when the stored state does not already match the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && cameraInfo.canDisableShutterSound
                    && shutterSoundEnabled == silent) {
                this.camera.enableShutterSound(!silent);
                shutterSoundEnabled = !silent;
            }
            // Silent captures pass no shutter callback.
            if (silent) {
                this.camera.takePicture(null, null, pictureCallback);
            } else {
                this.camera.takePicture(shutterCallback, null, pictureCallback);
            }
        } catch (RuntimeException exception) {
            Log.e(TAG, "Take picture failed!");
            if (takePictureCallback != null) {
                takePictureCallback.onError(ErrorCode.CAMERA_CAPTURE_IMAGE_CAMERA_NULL_ERROR);
                takePictureCallback = null;
            }
        }
    }

    /**
     * Must run on the camera thread; stops preview and releases the camera, ignoring
     * RuntimeExceptions from either, then releases the preview texture. Safe to repeat because
     * both references are nulled.
     */
    @Override
    public void stop() {
        Log.d(TAG, "camera 1 stopping.");
        this.checkOnCameraThread();

        if (camera != null) {
            try {
                this.camera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

            try {
                this.camera.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            this.camera = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        Log.d(TAG, "camera 1 stop done.");
    }

    /**
     * Stores the new preview request, reselects sizes and applies them; if the chosen preview size
     * changed, the camera is fully reopened so buffers and parameters match.
     */
    @Override
    public void updateResolutionCaptureConfig(
            int requestPictureSmallLenSize, int requestPictureLargeLenSize, int maxPreviewSize) {
        requestConfig.previewSize =
                new Resolution(requestPictureSmallLenSize, requestPictureLargeLenSize);
        requestConfig.maxPreviewSize = maxPreviewSize;
        Parameters cameraParameters = getCameraParameters();
        if (cameraParameters == null) {
            Log.e(
                    TAG,
                    "resetRequestPreviewSize error : cameraParameters == null");
            return;
        }
        boolean isLandscapeOrientation =
                CameraUtils2.isSidewaysRotation(getCameraApiVersionCode());

        Resolution[] supportPreviewSizes =
                Resolution.fromSizeList(cameraParameters.getSupportedPreviewSizes());
        Resolution[] supportPictureSizes =
                Resolution.fromSizeList(cameraParameters.getSupportedPictureSizes());
        ResolutionSelector resolutionSelector =
                new ResolutionSelector(
                        requestConfig,
                        isLandscapeOrientation,
                        supportPreviewSizes,
                        supportPictureSizes);

        // Compared before applyResolution overwrites previewSize, since afterwards both sides
        // would be equal.
        boolean needReopenCameraPreview =
                previewSize != null
                        && resolutionSelector.getPreviewSize() != null
                        && !previewSize.equals(
                                resolutionSelector.getPreviewSize());
        try {
            applyResolution(resolutionSelector);
        } catch (KSCameraSDKException.IllegalStateException e) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }

        if (needReopenCameraPreview) {
            reopenCamera();
        }
    }

    /**
     * Synchronized with getCameraParameters; returns true when the camera accepted the parameters,
     * false when there is no camera, no parameters, or setParameters threw.
     */
    public synchronized boolean applyParameters(Parameters parameters) {
        if (camera != null && parameters != null) {
            try {
                camera.setParameters(parameters);
                return true;
            } catch (Exception e) {
                Log.e(TAG, "setParameters error : " + e.toString());
            }
        }
        // On failure the cached parameters object is left as it is; this call only reads it.
        getCameraParameters();
        return false;
    }

    /**
     * Returns the crop size of preview frames, not the camera's raw preview size.
     */
    @Override
    public Resolution getPreviewSize() {
        return previewCropSize;
    }

    /**
     * Returns the supported video sizes converted through CameraUtils2, or an empty array without
     * parameters.
     */
    @Override
    public Resolution[] getPictureSizes() {
        Parameters cameraParameters = getCameraParameters();
        if (cameraParameters != null) {
            return CameraUtils2.fromCameraSizes(
                    cameraParameters.getSupportedVideoSizes(), true);
        } else {
            Log.e(TAG, "getRecordingSizes in wrong state");
            return new Resolution[0];
        }
    }

    @Override
    public DaenerysCaptureStabilizationType getStabilizationType() {
        return stabilizationType;
    }

    /**
     * Installs a simpler preview callback that skips timestamp correction, the frame-size check,
     * the frame monitor, the first-frame flag and frame numbering, and does not attempt buffer
     * recovery on null data; any later startPreview replaces it.
     */
    public void setBufferedPreviewCallback() {
        this.camera.setPreviewCallbackWithBuffer(
                new PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] bytes, Camera callbackCamera) {
                        Log.e(TAG, "setPreviewCallbackWithBuffer");
                        if (openStartTimeMs != 0) {
                            sessionCallback.onFirstFrameReceived(openStartTimeMs, SystemClock.uptimeMillis());
                            openStartTimeMs = 0;
                        }
                        Camera1Session.this.checkOnCameraThread();
                        if (callbackCamera != camera) {
                            Log.e(TAG, "callback from a different camera.");
                            return;
                        }
                        if (bytes == null) {
                            Log.e(TAG, "onPreviewFrame provide null bytes");
                            return;
                        }
                        VideoFrame videoFrame =
                                VideoFrame.fromCpuFrame(
                                        Camera1Session.this.frameBufferPool
                                                .acquire()
                                                .put(bytes),
                                        previewSize.getWidth(),
                                        previewSize.getHeight(),
                                        2,
                                        Clock.now());
                        videoFrame =
                                videoFrame.withTransform(
                                        Transform.newBuilder()
                                                .setRotation(getDisplayOrientation())
                                                .setMirror(
                                                        cameraConfig.useFrontCamera
                                                                && cameraConfig.mirrorFrontCamera)
                                                .build());
                        CameraUtils2.applyCropTransform(
                                videoFrame,
                                previewScaleRatio,
                                previewCropSize,
                                0);
                        videoFrame.attributes.setColorSpace(ColorSpace.kBt601FullRange);
                        videoFrame
                                .attributes
                                .setFromFrontCamera(
                                        cameraConfig.useFrontCamera && cameraConfig.mirrorFrontCamera);
                        videoFrame.attributes.setFov(getFocalLength());
                        videoFrame.attributes.setFrameSource(
                                VideoFrameSource.kFrameSourcePreview);
                        videoFrame.attributes.setCameraSessionId(cameraSessionId);
                        if (pendingCapture != null
                                && Clock.now() - pendingCapture.expiresAtMs >= 0) {
                            videoFrame.attributes.setIsCaptured(true);
                            pendingCapture = null;
                        }
                        frameCallback.onFrameAvailable(Camera1Session.this, videoFrame);
                        camera.addCallbackBuffer(bytes);
                    }
                });
    }

    /**
     * Treats the two values as a requested picture resolution; an identical request returns early,
     * otherwise sizes are reselected and applied only when the chosen picture size changes.
     */
    @Override
    public void updateFps(int minFps, int maxFps, boolean immediately) {
        Resolution resolution = new Resolution(minFps, maxFps);
        if (resolution.equals(requestConfig.pictureSize)) {
            Log.e(TAG, "the same picture config");
            return;
        }
        requestConfig.pictureSize = resolution;
        Parameters cameraParameters = getCameraParameters();
        if (cameraParameters == null) {
            Log.e(
                    TAG,
                    "resetRequestPreviewSize error : cameraParameters == null");
            return;
        }
        boolean isLandscapeOrientation =
                CameraUtils2.isSidewaysRotation(getCameraApiVersionCode());

        Resolution[] supportPreviewSizes =
                Resolution.fromSizeList(cameraParameters.getSupportedPreviewSizes());
        Resolution[] supportPictureSizes =
                Resolution.fromSizeList(cameraParameters.getSupportedPictureSizes());
        ResolutionSelector resolutionSelector =
                new ResolutionSelector(
                        requestConfig,
                        isLandscapeOrientation,
                        supportPreviewSizes,
                        supportPictureSizes);

        // Compared before applyResolution overwrites pictureSize.
        boolean needReopenCameraPreview =
                pictureSize != null
                        && resolutionSelector.getPictureSize() != null
                        && !pictureSize.equals(
                                resolutionSelector.getPictureSize());

        if (needReopenCameraPreview) {
            try {
                applyResolution(resolutionSelector);
                // The size is written into the cached parameters only; it reaches the camera on
                // the next applyParameters or preview configuration.
                cameraParameters.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());
            } catch (Exception e) {
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
            }
        }
    }
}
