/*
 * Implements CameraSession on top of VCameraManager's mode API. The constructor stops any previous
 * session, initializes VCameraManager and starts a dedicated callback thread. It then resolves a
 * mode info for the configured facing and device type and asks VCameraManager to create the mode,
 * with callbacks delivered on that thread. Resolutions are chosen through ResolutionSelector:
 * preview values stay in this class and picture values go to ResolutionManager. A change that
 * alters the selected size closes and reopens the mode. Frame rates are applied by submitting an
 * AE target FPS range on the mode's repeating parameter, and open, stop and restart must run on
 * the thread whose looper backs mainHandler.
 */
package com.kwai.camerasdk.videoCapture.cameras.vivo;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Range;
import android.util.SizeF;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationType;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.models.MetaData;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.utils.Clock;
import com.kwai.camerasdk.utils.Resolution;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.CameraConfig;
import com.kwai.camerasdk.videoCapture.YuvFrameBufferReader;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils2;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionRequest;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionSelector;
import com.kwai.camerasdk.videoCapture.cameras.ZoomControl;
import com.vivo.vcamera.mode.manager.VCameraManager;
import com.vivo.vcamera.mode.manager.VCameraMode;
import com.vivo.vcamera.mode.manager.VModeInfo;
import com.vivo.vcamera.mode.manager.VRepeatingParameter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@TargetApi(28)
public class VivoCameraSession implements CameraSession {

  static final String TAG = "CameraVivoSession";

  private YuvFrameBufferReader lock;

  protected final Context appContext;

  private final SessionListener openCallback;

  protected final FrameListener eventCallback;

  protected final CameraConfig config;

  protected final Handler mainHandler;

  private final VivoStabilizationController stabilization;

  private final VivoFlashController flashController;

  private final VivoAfAeController aeAfController;

  private final ResolutionManager resolutionManager;

  protected ResolutionRequest resolutionRequest;

  protected Resolution previewSize;

  protected Resolution previewCropSize;

  /**
   * Swaps width and height when the sensor orientation is 90 or 270, so a 1920x1080 preview at
   * orientation 90 becomes 1080x1920; at 0 or 180 previewSize is returned as is. Call it only
   * after a resolution has been applied, since previewSize is assigned in applyResolution.
   */
  public Resolution getRotatedPreviewSize() {
    int orientation = getCameraOrientation();
    Resolution size = previewSize;
    if (orientation % 180 != 0) {
      size = new Resolution(size.getHeight(), size.getWidth());
    }
    return size;
  }

  /**
   * Handler on the dedicated callback thread started in the constructor; createMode delivers its
   * callbacks here, and stop() quits its looper.
   */
  private Handler callbackHandler;

  protected VCameraMode cameraMode;

  /**
   * closeSession waits on closeLatch only while this is false.
   */
  private boolean modeClosed;

  private class ModeCallback implements VCameraManager.ModeStateCallback {

  }

  protected float previewScaleRatio;

  // List of supported FPS ranges by the camera.
  private ArrayList<Range<Integer>> fpsRanges;

  /**
   * Uptime at which openCamera began; it is also passed to onOpenStart.
   */
  private long modeOpenTimeMs = 0;

  /**
   * Cached result of getFocalLength and of getHorizontalViewAngle below; 0 means not yet computed,
   * and stopInternal resets both so a reopened mode reads its own characteristics.
   */
  private float horizontalViewAngle = 0;

  private float focalLength = 0;

  /**
   * Deadline set by {@link #markNextFramesToCapture(long, int)}
   */
  TimeBase timeBase;

  /**
   * Exists only while closeSession is waiting, null otherwise; a countDown on it ends the
   * up-to-3-second wait early.
   */
  private CountDownLatch closeLatch;

  private boolean ready = true;

  private long startTimeNs = 0;

  private long lastTimeMs = 0;

  private int fpsCounter = 0;

  private int recordingFlag = 0;

  private DaenerysCaptureStabilizationType stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeNone;

  private ImageReader imageReader;

  private CaptureDeviceType deviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;

  /**
   * Held weakly so the session does not keep a monitor alive; it starts as an empty reference.
   */
  private WeakReference<FrameMonitor> frameMonitorRef = new WeakReference<>(null);

  protected MetaData.Builder metaDataBuilder;

  protected VModeInfo modeInfo;

  public VivoCameraSession(
      VivoCameraSession previous,
      Context ctx,
      SessionListener listener,
      FrameListener eventsLister,
      ResolutionRequest resolutionRequest,
      CameraConfig config) {
    this.metaDataBuilder = MetaData.newBuilder();
    this.appContext = ctx;
    this.openCallback = listener;
    this.eventCallback = eventsLister;
    this.resolutionRequest = resolutionRequest;
    this.config = config;
    this.mainHandler = new Handler();
    this.previewScaleRatio = 1.0F;
    this.lock = new YuvFrameBufferReader();
    this.fpsRanges = new ArrayList<>();
    boolean enableHdr = this.config.enableHdr;
    // The controllers receive this session while it is still being constructed, before modeInfo
    // and callbackHandler are set.
    this.stabilization = new VivoStabilizationController(this);
    this.flashController = new VivoFlashController(this);
    this.aeAfController = new VivoAfAeController(this);
    this.resolutionManager = new ResolutionManager(this);

    // The previous session is stopped first, which closes its mode (waiting up to 3 seconds)
    // before this one initializes and opens.
    if (previous != null) {
      previous.stop();
    }

    try {
      VCameraManager.init(ctx);
    } catch (Exception ex) {
      Log.e(TAG, "VCameraManager init failed: " + ex);
      // On failure the constructor returns with callbackHandler and modeInfo unset, so the session
      // has no open mode.
      openCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_VIVO_ERROR, ex);
      return;
    }

    // Mode callbacks get their own looper thread rather than running on the main handler's thread.
    HandlerThread handlerThread = new HandlerThread("VivoCallback");
    handlerThread.start();
    this.callbackHandler = new Handler(handlerThread.getLooper());

    // modeInfo must be loaded before openCamera, which otherwise fails with "ModeInfo is null".
    loadModeInfo(this.config.front);
    openCamera();
  }

  /**
   * mainHandler was created with the constructing thread's looper, so any other thread gets an
   * IllegalStateException.
   */
  private void checkThread() {
    Thread current = Thread.currentThread();
    if (current != mainHandler.getLooper().getThread()) {
      throw new IllegalStateException("Wrong Thread");
    }
  }

  /**
   * Prefers the "Video" mode when the facing lists it, otherwise the first listed mode, so modes
   * {Photo, Portrait} give Photo. The camera type is "Master" for the wide-angle device type and
   * "Wide" for any other. modeInfo is cleared first, so an empty mode list leaves it null.
   */
  private void loadModeInfo(boolean front) {
    modeInfo = null;

    VCameraManager.CameraFacing facing = front ? VCameraManager.CameraFacing.FACING_FRONT : VCameraManager.CameraFacing.FACING_BACK;

    String[] modes = VCameraManager.getSupportedModes(facing);
    if (modes == null || modes.length == 0) {
      Log.e(TAG, "Support Modes empty!");
      return;
    }

    List<String> modeList = Arrays.asList(modes);
    String modeName = "Video";
    if (!modeList.contains(modeName)) {
      modeName = modeList.get(0);
    }

    String vCameraType = deviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera ?
        "Master" : "Wide";

    modeInfo = VCameraManager.getModeInfo(facing, modeName, vCameraType);
    Log.i(TAG, "ModeInfo: " + modeInfo + ", facing:" + facing + " modeName: " + modeName + " cameraType: " + vCameraType);
  }

  /**
   * With no modeInfo, both the preview and recording size lists are empty when handed to the
   * selector.
   */
  private void selectResolution() {
    boolean needsRotation = CameraUtils2.needsRotation(getCameraOrientation());
    Resolution[] previewSizes = getPreviewSizes();
    Resolution[] recordSizes = getRecordingSizes();

    ResolutionSelector resolution = new ResolutionSelector(resolutionRequest, needsRotation, previewSizes, recordSizes);

    applyResolution(resolution);
  }

  /**
   * Preview size, crop and scale stay in this session, while the picture values go to
   * ResolutionManager. The log lines dereference every selected size, so the selector must return
   * non-null ones.
   */
  private void applyResolution(ResolutionSelector resolution) {
    previewSize = resolution.getPreviewSize();
    previewCropSize = resolution.getPreviewCropSize();
    previewScaleRatio = resolution.getPreviewScaleRatio();

    resolutionManager.update(
        resolution.getPictureSize(),
        resolution.getPictureCropSize(),
        resolution.getPictureScaleRatio()
    );

    Log.i(TAG, "initResolution resolutionRequest previewSize = " + resolutionRequest.previewSize.getWidth() + "x" + resolutionRequest.previewSize.getHeight()
        + " MaxPreviewSize = " + resolutionRequest.maxPreviewSize + " CanCrop = " + resolutionRequest.canCrop);
    if (resolutionRequest.changedPreviewSize != null) {
      Log.i(TAG, "initResolution requestChangePreviewSize = " + resolutionRequest.changedPreviewSize.getWidth() + "x" + resolutionRequest.changedPreviewSize.getHeight());
    }
    Log.i(TAG, "initResolution previewSize = " + previewSize.getWidth() + "x" + previewSize.getHeight());
    Log.i(TAG, "initResolution previewCropSize = " + previewCropSize.getWidth() + "x" + previewCropSize.getHeight());
    Log.i(TAG, "initResolution previewScaleRatio = " + previewScaleRatio);
    Log.i(TAG, "initResolution pictureSize = " + resolutionManager.getPictureSize().getWidth() + "x" + resolutionManager.getPictureSize().getHeight());
    Log.i(TAG, "initResolution pictureCropSize = " + resolutionManager.getPictureCropSize().getWidth() + "x" + resolutionManager.getPictureCropSize().getHeight());
    Log.i(TAG, "initResolution pictureScaleRatio = " + resolutionManager.getPictureScaleRatio());
  }

  /**
   * A missing modeInfo fails before onOpenStart is called, while a camera that CameraUsageHelper
   * reports as in use fails after it. Otherwise the mode is created asynchronously, with its
   * callbacks on callbackHandler.
   */
  private void openCamera() {
    checkThread();
    Log.i(TAG, "Opening camera");

    if (modeInfo == null) {
      openCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_VIVO_ERROR, new Exception("ModeInfo is null"));
      return;
    }

    modeOpenTimeMs = SystemClock.uptimeMillis();
    openCallback.onOpenStart(modeOpenTimeMs);

    if (!CameraUsageHelper.isCameraAvailable(modeInfo)) {
      openCallback.onFailure(FailureType.ERROR, ErrorCode.CAMERA_VIVO_CAMERA_USE_ERROR, new Exception("Camera is using"));
      Log.e(TAG, "Camera is using");
      return;
    }

    VCameraManager.getInstance().createMode(modeInfo, new ModeCallback(), callbackHandler);
  }

  /**
   * Closes the current mode, then reloads modeInfo so a changed config.front or deviceType takes
   * effect, and opens again. Through checkThread it must run on the main handler's thread.
   */
  private void restartSession() {
    stopInternal();
    loadModeInfo(config.front);
    openCamera();
  }

  /**
   * Among the ranges containing maxFps, picks the one with the lowest lower bound and caps its
   * upper bound at maxFps. For example, ranges [15,30], [30,30] and [7,60] with maxFps 30 give
   * [7,30]. Returns false without submitting anything when no range contains maxFps.
   */
  private boolean setFpsRangeByMax(int maxFps) {
    Range<Integer> targetRange = null;

    for (Range<Integer> range : fpsRanges) {
      if (range.getUpper() >= maxFps && maxFps >= range.getLower()) {
        if (targetRange == null || range.getLower() < targetRange.getLower()) {
          targetRange = range;
        }
      }
    }

    if (targetRange != null) {
      Range<Integer> vivoTargetRange = new Range<>(targetRange.getLower(), maxFps);
      Log.d(TAG, "setPreviewFpsRange : " + vivoTargetRange.getLower() + " ~ " + vivoTargetRange.getUpper());
      // Requires cameraMode to be set; submit applies the changed repeating parameter to the
      // running mode.
      VRepeatingParameter videoModeRepeatingParameter = cameraMode.getRepeatingParameter();
      videoModeRepeatingParameter.setRepeatingParameter(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
          vivoTargetRange);
      videoModeRepeatingParameter.submit();
      return true;
    }

    return false;
  }

  /**
   * Rejects minFps greater than maxFps, and a minFps of 0 or less is handled by maxFps alone.
   * Otherwise, the first supported range covering both bounds lets the exact pair be submitted, so
   * [15,30] passes against [7,30]. When no range covers the pair, it falls back to
   * setFpsRangeByMax.
   */
  private boolean setFpsRange(int minFps, int maxFps) {
    if (minFps > maxFps) {
      Log.e(TAG, "setRangeFpsSupportCustomRange error : minFps = " + minFps + " maxFps = " + maxFps);
      return false;
    }

    if (minFps <= 0) {
      return setFpsRangeByMax(maxFps);
    }

    Range<Integer> targetRange = null;
    for (Range<Integer> range : fpsRanges) {
      if (range.getUpper() >= maxFps && minFps >= range.getLower()) {
        targetRange = new Range<>(minFps, maxFps);
        break;
      }
    }

    if (targetRange != null) {
      Log.d(TAG, "setPreviewFpsRange : " + targetRange.getLower() + " ~ " + targetRange.getUpper());
      VRepeatingParameter videoModeRepeatingParameter = cameraMode.getRepeatingParameter();
      videoModeRepeatingParameter.setRepeatingParameter(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
          targetRange);
      videoModeRepeatingParameter.submit();
      return true;
    }

    return setFpsRangeByMax(maxFps);
  }

  /**
   * Only resets the stored type to none and logs it; nothing is submitted to the mode here.
   */
  private void resetStabilization() {
    stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeNone;
    Log.i(TAG, "Set up session stabilization: " + stabilizationType);
  }

  /**
   * Closes cameraMode, then blocks the calling thread for up to 3 seconds on closeLatch unless
   * modeClosed is already true; a timeout or an interrupt is only logged. The camera is released
   * through CameraUsageHelper and AF/AE is reset even when closing threw.
   */
  private void closeSession() {
    Log.i(TAG, "stop capture session");

    try {
      if (modeInfo != null) {
        Log.i(TAG, "ModeInfo: " + modeInfo);
      }

      if (cameraMode != null) {
        cameraMode.close();
      }

      if (!modeClosed) {
        // Wait up to 3 seconds for the close to complete
        try {
          // Timing uses nanoTime, so the logged cost is not affected by wall-clock changes.
          long time = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
          closeLatch = new CountDownLatch(1);
          closeLatch.await(3, TimeUnit.SECONDS);
          closeLatch = null;
          time = TimeUnit.NANOSECONDS.toMillis(System.nanoTime()) - time;
          Log.d(TAG, "Camera mode close cost: " + time + "ms");
        } catch (Exception e) {
          Log.e(TAG, "Wait close error: " + e);
        }
      }
    } catch (Exception ex) {
      Log.e(TAG, "close camera mode error: " + ex);
    }

    Log.i(TAG, "stop capture session done");
    // 手动释放 camera.
    CameraUsageHelper.releaseCamera(modeInfo);

    if (aeAfController != null) {
      aeAfController.reset();
    }
  }

  /**
   * Does not quit callbackHandler, so restartSession can open the next mode on the same thread.
   */
  private void stopInternal() {
    checkThread();
    Log.i(TAG, "Stop internal");
    closeSession();

    if (imageReader != null) {
      imageReader.close();
      imageReader = null;
    }

    horizontalViewAngle = 0;
    focalLength = 0;
  }

  @NonNull
  @Override
  public AFAEController getAfAeController() {
    return aeAfController;
  }

  @Override
  public Resolution getCaptureSize() {
    return previewSize;
  }

  /**
   * Ignored for the other facing or for an unchanged mode. A new mode is stored in config, and
   * stabilizationType is reset only while stabilization is enabled.
   */
  @Override
  public void setVideoStabilizationMode(DaenerysCaptureStabilizationMode mode, boolean front) {
    Log.i(TAG, "setVideoStabilizationMode: " + mode + ", isFront: " + front);

    if (front == config.front) {
      if (mode != config.stabilizationMode) {
        config.stabilizationMode = mode;
        if (config.stabilizationEnabled) {
          resetStabilization();
        }
      }
    }
  }

  @Override
  public boolean isOpened() {
    return false;
  }

  /**
   * Returns an angle in degrees, 2*atan(sensorWidth / (2*f)), where f is the value from
   * getHorizontalViewAngle. For example, width 6.4 and f 4.6 give atan(0.696) = 34.8°, so about
   * 69.6°. A missing sensor size leaves the angle at 0 so it is recomputed next call, and results
   * above 100 are replaced by 65.
   */
  @Override
  public float getFocalLength() {
    if (horizontalViewAngle <= 0) {
      if (modeInfo == null) {
        Log.i(TAG, "getHorizontalViewAngle: characteristics is null ");
        horizontalViewAngle = 0;
      } else {
        SizeF sensorSize = modeInfo.getCameraCharacteristics().get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
        float focalLength = getHorizontalViewAngle();

        if (sensorSize != null && focalLength > 0) {
          horizontalViewAngle = (float) Math.toDegrees((float) (Math.atan(sensorSize.getWidth() / (focalLength * 2.0F)) * 2.0));
        }
      }
      Log.i(TAG, "horizontalViewAngle: " + horizontalViewAngle);
    }

    if (horizontalViewAngle > 100) {
      Log.e(TAG, "getHorizontalViewAngle error value : " + horizontalViewAngle);
      horizontalViewAngle = 65;
    }

    return horizontalViewAngle;
  }

  @Override
  public CaptureDeviceType getCaptureDeviceType() {
    return deviceType;
  }

  /**
   * isMirror is fixed to false for both facings. Preview and crop sizes are swapped for
   * orientation 90/270 before being combined with the display rotation, surface, layout and the
   * active array rect.
   */
  public Matrix computeTransformMatrix(Resolution surface, DisplayLayout layout) {
    final boolean isMirror = false;
    final int sensorOrientation = getCameraOrientation();
    int rotation = CameraUtils2.getDisplayRotation(appContext);
    Resolution size = previewSize;
    Resolution cropSize = previewCropSize;

    if (sensorOrientation % 180 != 0) {
      size = new Resolution(size.getHeight(), size.getWidth());
      cropSize = new Resolution(cropSize.getHeight(), cropSize.getWidth());
    }

    Matrix matrix = CameraUtils.createTransformMatrix(isMirror, rotation, 0, surface,
        size, cropSize, layout, CameraUtils.toSensorRect(VivoAfAeController.getActiveArraySize()));
    return matrix;
  }

  private class TimeBase {
    public long baseTimeMs = 0;
  }

  /**
   * Replaces any earlier deadline with now plus delayMs; for example, now 1000 and delay 200 give
   * 1200. framesMark is not stored.
   */
  @Override
  public void markNextFramesToCapture(long delayMs, int framesMark) {
    timeBase = new TimeBase();
    timeBase.baseTimeMs = Clock.nowMs() + delayMs;
  }

  /**
   * Largest upper bound across the supported ranges, so [15,30] and [30,60] give 60; an empty list
   * gives 0.
   */
  @Override
  public int getMaxPreviewFps() {
    if (fpsRanges == null) {
      return 0;
    }
    int res = 0;
    for (Range range : fpsRanges) {
      if (((Integer) range.getUpper()).intValue() > res) {
        res = ((Integer) range.getUpper()).intValue();
      }
    }

    return res;
  }

  /**
   * Returns the crop size; getCaptureSize returns the uncropped previewSize instead.
   */
  @Override
  public Resolution getPreviewSize() {
    return previewCropSize;
  }

  /**
   * Stores the bounds in config first, so the clamping in supportsPictureSize leaves them
   * unchanged. It then applies the range and always returns true.
   */
  @Override
  public boolean supportsPreviewSize(int minFps, int maxFps) {
    config.minFps = minFps;
    config.maxFps = maxFps;
    return this.supportsPictureSize(minFps, maxFps);
  }

  /**
   * The same type is a no-op; a different one restarts the session so loadModeInfo picks the
   * matching camera type.
   */
  @Override
  public void setCaptureDeviceType(CaptureDeviceType deviceType) {
    Log.i(TAG, "current captureDeviceType: " + this.deviceType + ", new captureDeviceType: " + deviceType);
    if (deviceType == this.deviceType) {
      return;
    }
    this.deviceType = deviceType;
    restartSession();
  }

  /**
   * Output sizes for format 256 from the mode's stream configuration map; empty when modeInfo or
   * the map is missing.
   */
  @Override
  public Resolution[] getRecordingSizes() {
    if (modeInfo != null) {
      StreamConfigurationMap map = modeInfo.getCameraCharacteristics().get(
          CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
      return map == null ? new Resolution[0] : Resolution.fromSizes(map.getOutputSizes(256));
    }
    Log.e(TAG, "getPictureSizes in wrong state");
    return new Resolution[0];
  }

  @Override
  public boolean supportTakePicture() {
    return false;
  }

  @Override
  public void setDisableStabilization(boolean disable) {

  }

  @Override
  public Resolution getPictureSize() {
    return resolutionManager.getPictureCropSize();
  }

  @Override
  public void setFrameMonitor(FrameMonitor monitor) {
    this.frameMonitorRef = new WeakReference<>(monitor);
  }

  /**
   * Returns a lens focal length: the first entry of LENS_INFO_AVAILABLE_FOCAL_LENGTHS, cached, or
   * 4.6 when none is positive. When nothing is cached, modeInfo is dereferenced without a null
   * check.
   */
  @Override
  public float getHorizontalViewAngle() {
    if (focalLength <= 0) {
      float[] focalLengths = modeInfo.getCameraCharacteristics().get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
      if (focalLengths != null && focalLengths.length > 0) {
        focalLength = focalLengths[0];
      }
    }

    if (focalLength <= 0) {
      focalLength = 4.6f;
    }
    Log.i(TAG, "Focal length: " + focalLength);
    return focalLength;
  }

  @Override
  public int getCameraApiVersionCode() {
    return com.kwai.camerasdk.models.CameraApiVersion.kAndroidCameraVivo.getNumber();
  }

  @Override
  public boolean isRecording() {
    return false;
  }

  /**
   * When ResolutionManager does not take the request, it falls back to a capture deadline of now.
   */
  @Override
  public void takePicture(CameraController.TakePictureCallback callback, boolean autoZoomIn) {
    if (!resolutionManager.requestPicture(callback)) {
      markNextFramesToCapture(0, 0);
    }
  }

  /**
   * Stops the mode synchronously, then posts the looper quit so callbacks already queued on that
   * thread run first.
   */
  @Override
  public void stop() {
    checkThread();
    Log.i(TAG, "Stop");
    stopInternal();
    if (callbackHandler != null) {
      callbackHandler.post(new Runnable() {
        @Override
        public void run() {
          callbackHandler.getLooper().quit();
        }
      });
    }
  }

  /**
   * Updates config.stabilizationEnabled, and resets stabilizationType only when the value changes
   * and the mode is EIS.
   */
  @Override
  public void setZeroShutterLag(boolean enable) {
    Log.d(TAG, "enableVideoStabilizationIfSupport: " + enable);
    if (enable == config.stabilizationEnabled) {
      return;
    }
    config.stabilizationEnabled = enable;
    if (config.stabilizationMode != DaenerysCaptureStabilizationMode.kStabilizationModeEIS) {
      return;
    }
    resetStabilization();
  }

  @Override
  public void setEnableHdr(boolean enable) {

  }

  /**
   * 0 when modeInfo or its characteristics are missing.
   */
  @Override
  public int getCameraOrientation() {
    return modeInfo != null && modeInfo.getCameraCharacteristics() != null ?
        modeInfo.getCameraCharacteristics().get(CameraCharacteristics.SENSOR_ORIENTATION) : 0;
  }

  /**
   * Records the size as changedPreviewSize and reselects resolutions without restarting the mode.
   */
  @Override
  public void setPreviewSize(Resolution previewSize) {
    Log.d(TAG, "update preview resolution: " + previewSize);
    resolutionRequest.changedPreviewSize = previewSize;
    selectResolution();
  }

  /**
   * Narrows the request to config's bounds, so 10–60 against config 15–30 becomes 15–30. It
   * reports true whether or not a range was actually submitted.
   */
  @Override
  public boolean supportsPictureSize(int minFps, int maxFps) {
    maxFps = Math.min(maxFps, config.maxFps);
    minFps = Math.max(minFps, config.minFps);
    setFpsRange(minFps, maxFps);
    return true;
  }

  @Override
  public boolean isFrontCamera() {
    return config.front;
  }

  /**
   * The new selection is applied at once. The mode restarts only when a previous preview size
   * existed and the newly selected one differs, so a first-time selection does not restart.
   */
  @Override
  public void updateResolutionCaptureConfig(int previewWidth, int previewHeight, int maxAreaSize) {
    resolutionRequest.previewSize = new Resolution(previewWidth, previewHeight);
    resolutionRequest.maxPreviewSize = maxAreaSize;
    boolean needsRotation = CameraUtils2.needsRotation(getCameraOrientation());
    ResolutionSelector selector = new ResolutionSelector(resolutionRequest, needsRotation, getPreviewSizes(), getRecordingSizes());

    boolean restartSession = false;
    if (this.previewSize != null && selector.getPreviewSize() != null
        && !this.previewSize.equals(selector.getPreviewSize())) {
      restartSession = true;
    }

    this.applyResolution(selector);

    if (restartSession) {
      Log.d(TAG, "Restart capture sessoion due to resetRequestPreviewSize width: " + previewWidth + ", height: " + previewHeight + ", maxSize: " + maxAreaSize);
      this.restartSession();
    }
  }

  @Override
  public DaenerysCaptureStabilizationType getStabilizationType() {
    // Reports vendor EIS regardless of the stabilizationType field.
    return DaenerysCaptureStabilizationType.kStabilizationTypeVendorEIS;
  }

  @NonNull
  @Override
  public ZoomControl getCameraController() {
    // The stabilization controller is what serves as the ZoomControl.
    return stabilization;
  }

  @NonNull
  @Override
  public FlashController getFlashController() {
    return flashController;
  }

  @Override
  public Resolution[] getPreviewSizes() {
    if (modeInfo != null) {
      StreamConfigurationMap map = modeInfo.getCameraCharacteristics().get(
          CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
      return map == null ? new Resolution[0] : Resolution.fromSizes(map.getOutputSizes(35));
    }

    Log.e(TAG, "getPreviewSizes in wrong state");
    return new Resolution[0];
  }

  /**
   * Updates the requested picture size from width and height, returning early when it is
   * unchanged. The mode restarts after applying only when the selected picture size differs from
   * the previous one.
   */
  @Override
  public void updateFps(int width, int height, boolean canCrop) {
    Resolution pictureSize = new Resolution(width, height);
    if (pictureSize.equals(resolutionRequest.pictureSize)) {
      Log.e(TAG, "the same picture config");
      return;
    }

    resolutionRequest.pictureSize = pictureSize;
    boolean needsRotation = CameraUtils2.needsRotation(getCameraOrientation());
    ResolutionSelector selector = new ResolutionSelector(resolutionRequest, needsRotation, getPreviewSizes(), getRecordingSizes());
    boolean restartSession = false;
    if (this.resolutionManager.getPictureSize() != null && selector.getPictureSize() != null
        && !this.resolutionManager.getPictureSize().equals(selector.getPictureSize())) {
      restartSession = true;
    }

    this.applyResolution(selector);

    if (restartSession) {
      Log.d(TAG, "Restart capture sessoion due to updateRequestPictureConfig width: " + width + ", height: " + height);
      this.restartSession();
    }
  }

  /**
   * Output sizes for format 35 from the stream configuration map; empty when modeInfo is null.
   */
  @Override
  public Resolution[] getPictureSizes() {
    if (modeInfo != null) {
      StreamConfigurationMap map = modeInfo.getCameraCharacteristics().get(
          CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
      return Resolution.fromSizes(map.getOutputSizes(35));
    }

    Log.e(TAG, "getRecordingSizes in wrong state");
    return new Resolution[0];
  }

}
