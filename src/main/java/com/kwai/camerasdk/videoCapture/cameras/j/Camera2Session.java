/*
 * Drives one Android Camera2 device: it picks a camera by facing and lens type, chooses preview
 * and picture sizes, opens the device, and keeps a repeating capture request running on a session
 * built from preview, picture and extra surfaces. Control flows from the constructor to
 * openCamera, then DeviceCallback.onOpened, startPreview, onConfigured and startRepeatingCapture.
 * When the previous session has the same facing and the same resolution request, its open device
 * is reused and startPreview is called at once. Frames return through surfaceListener, where
 * convertFrame puts timestamps on the system clock and adds rotation, metadata and crop, and
 * applyBracketCapture marks captured frames. Capture results update lastCaptureResult and
 * metaDataBuilder, which later frames read, and the thread-checked callbacks must run on the
 * looper thread of backgroundHandler.
 */
package com.kwai.camerasdk.videoCapture.cameras.j;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Range;
import android.util.SizeF;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.KSCameraSDKException;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.BracketImageContext;
import com.kwai.camerasdk.models.CameraStreamType;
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
import com.kwai.camerasdk.videoCapture.cameras.CameraSurfaceOutput;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils2;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionRequest;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionSelector;
import com.kwai.camerasdk.videoCapture.cameras.camera2.vendor.VendorCameraFlags;
import com.kwai.camerasdk.videoCapture.cameras.camera2.vendor.VendorStabilizer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Abstract because subclasses must supply createCaptureRequest, which builds the request template
 * for the given device and output surfaces. Every other step of the session lifecycle is
 * implemented here.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
abstract public class Camera2Session implements CameraSession {

    protected final Context context;

    protected final CameraSession.FrameListener frameCallback;

    private final CameraSession.SessionListener sessionCallback;

    protected final CameraManager cameraManager;

    protected final CameraConfig config;

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the session. checkCameraThread compares against that thread, and camera
     * callbacks are delivered on it.
     */
    protected final Handler backgroundHandler;

    /**
     * Chosen by selectCameraId and kept when a reopen finds no better match. On the reuse path it
     * is copied from the old session together with the characteristics and the open device.
     */
    protected String cameraId;
    protected CameraCharacteristics cameraCharacteristics;
    protected CameraDevice cameraDevice;
    protected CameraCaptureSession captureSession;

    private VendorStabilizer vendorStabilizer;

    private final ZoomControl zoomControl;
    private final SessionHelper sessionHelper;
    private final SessionState sessionState;

    private PictureProcessor pictureProcessor;

    /**
     * Rebuilt on every startPreview by createCaptureRequest. The fps, stabilization and edge
     * settings below are written into this builder, and setCaptureRequest builds the request from
     * it.
     */
    protected CaptureRequest.Builder requestBuilder;

    protected ResolutionRequest resolutionRequest;

    /**
     * The stream size the camera delivers, which getCaptureSize returns. previewCropSize is the
     * size handed out as the preview size, and previewScaleRatio is the scale the crop transform
     * uses when it maps one onto the other.
     */
    protected Resolution previewSize;

    protected Resolution previewCropSize;

    protected float previewScaleRatio = 1.0f;

    protected int awbMode = CameraMetadata.CONTROL_AWB_MODE_AUTO;

    /**
     * Holds the most recent total or partial result from the capture callback.
     * getHorizontalViewAngle reads the lens focal length from it, and the completion callback uses
     * it to run the distortion check.
     */
    private CaptureResult lastCaptureResult;

    /**
     * Rebuilt from each completed capture result and attached to every converted frame.
     * setCaptureRequest and updateMetaData clear it first, so a frame never carries values from an
     * older result.
     */
    protected MetaData.Builder metaDataBuilder = MetaData.newBuilder();

    /**
     * Filled by collectFpsRanges with the device's advertised AE target ranges plus the range the
     * current request template already holds. It starts empty and is reread whenever startPreview
     * runs.
     */
    private ArrayList<Range<Integer>> fpsRanges = new ArrayList<>();

    /**
     * Nonzero from openCamera until the first converted frame. convertFrame uses it to flag the
     * first frame, check the timestamp source and report the open-to-first-frame latency.
     */
    private long openTimeMs = 0; // Start time of openCamera.

    /**
     * Cache of the last positive lens focal length read from a capture result. It is returned
     * whenever the latest result has none.
     */
    private float focalLength = 0;

    /**
     * Lazily computed by getFocalLength and then reused. Zero or negative means it has not been
     * computed yet.
     */
    private float horizontalViewAngle = 0;

    /**
     * Starts from the characteristics' timestamp source. convertFrame clears it when the first
     * frame's timestamp is more than a second from the realtime clock, and after that every frame
     * uses System.nanoTime.
     */
    private boolean sensorTimestampIsRealtime = true;

    /**
     * Difference between System.nanoTime and elapsedRealtimeNanos. Adding it to a realtime sensor
     * timestamp moves the timestamp onto the nanoTime clock.
     */
    private long timestampOffsetNs = 0;

    /**
     * Last accepted presentation time. A non-original frame whose time is not strictly greater
     * than this is dropped.
     */
    private long lastPtsNs = 0;

    /**
     * A capture requested by markNextFramesToCapture. Frames that arrive at or after deadlineMs
     * are eligible to be marked as captured.
     */
    private class PendingCapture {
        public long deadlineMs = 0;
    }

    /**
     * Null means no capture is pending. applyBracketCapture clears it once the single frame or the
     * whole bracket has been marked.
     */
    PendingCapture pendingCapture;

    /**
     * Incremented for every converted frame, including original frames. It is reset to zero when
     * the preview restarts or the device type changes.
     */
    private  int frameNumber = 0;

    /**
     * Largest focal length of the back camera last picked for the wide-angle type. An ultra-wide
     * selection accepts only a back camera whose largest focal length is below it, so it stays 0
     * and matches nothing until a wide-angle pick has run.
     */
    private float maxFocalLength = 0;

    /**
     * Number of bracket frames to mark, where 0 means a single captured frame. bracketIndex counts
     * how many have been marked so far.
     */
    private int bracketCount;

    private int bracketIndex;

    /**
     * Reset to none at each startPreview, then set by whichever vendor or system stabilization is
     * actually enabled. getStabilizationType reports it.
     */
    private DaenerysCaptureStabilizationType stabilizationType =
            DaenerysCaptureStabilizationType.kStabilizationTypeNone;

    /**
     * A weak reference, so setting a monitor does not keep that object alive. Frames skip
     * reporting once it has been collected.
     */
    private WeakReference<FrameMonitor> frameMonitorRef = new WeakReference<>(null);

    private ExtraSurface extraSurface = null;

    private CaptureDeviceType captureDeviceType =
            CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;

    /** Session id attached to every frame, regenerated when the preview restarts. */
    private int cameraSessionId = CameraUtils.generateSessionId();

    /**
     * Cycles from 0 to 9 on completed results. The result keys are probed only when it wraps back
     * to 0, which happens on every tenth counted result.
     */
    private int resultCounter = 0;

    /**
     * Created lazily by getSurfaceHelper. On the reuse path it is taken over from the old session.
     * stop releases it and sets it to null, so the next getSurfaceHelper creates a fresh one.
     */
    private CameraSurfaceOutput surfaceHelper;

    /**
     * Receives raw frames from the surface output. A null frame produces no callback. A frame that
     * convertFrame rejects for its timestamp is dropped together with its original. An accepted
     * frame goes through bracket marking before it reaches frameCallback.
     */
    private CameraSurfaceOutput.FrameCallback surfaceListener =
            new CameraSurfaceOutput.FrameCallback() {
                @Override
                public void onFrame(VideoFrame frame) {
                    VideoFrame videoFrame = null;
                    if (frame != null) {
                        videoFrame = convertFrame(frame, false);
                        if (videoFrame == null) {
                            return;
                        }

                        if (frame.originalFrame != null) {
                            // Converted with isOriginal set, so the timestamp-order check cannot
                            // drop the original after its main frame was accepted. lastPtsNs and
                            // frameNumber still advance for it.
                            videoFrame.originalFrame = convertFrame(frame.originalFrame, true);
                        }
                        videoFrame = applyBracketCapture(videoFrame);
                    }

                    if (videoFrame != null) {
                        frameCallback.onFrame(Camera2Session.this, videoFrame);
                    }
                }

                @Override
                public void onError(Exception e) {
                    // Throws if the error arrives off the camera thread. Otherwise the session is
                    // stopped before the failure is reported, so listeners observe a closed
                    // device.
                    checkCameraThread();
                    Log.e("Camera2Session", "Camera read error = " + e.getMessage());
                    stop();
                    sessionCallback.onFailure(
                            FailureType.ERROR,
                            ErrorCode.CAMERA_2_PREVIEW_EXCEPTION_FAILED,
                            new Exception("" + ErrorCode.CAMERA_2_PREVIEW_EXCEPTION_FAILED));
                }
            };

    /**
     * Disables surface output first, so no frames are delivered while the session closes. Errors
     * from close are swallowed. sessionState is then reset. Calling getSurfaceHelper here creates
     * a helper if none exists.
     */
    private void releaseCaptureSession() {
        getSurfaceHelper().disableOutput();
        if (captureSession != null) {
            try {
                captureSession.close();
            } catch (Throwable e) {
                // Ignore failures while closing.
            }
            captureSession = null;
        }

        if (this.sessionState != null) {
            this.sessionState.reset();
        }
    }

    /** Checks whether the sensor timestamps use the realtime clock. */
    private void readTimestampSource(CameraCharacteristics characteristics) {
        // The timestamp-source value is unboxed here, so the characteristic must be present.
        sensorTimestampIsRealtime =
                (characteristics.get(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE)).intValue()
                        == CameraMetadata.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME;
    }

    /**
     * Turns a raw frame into the session's frame. It places the timestamp on the nanoTime clock
     * and returns null when a non-original frame is not strictly later than the previous one.
     * Otherwise it attaches rotation, mirroring, metadata, field of view, session id, crop, color
     * space, source and frame number.
     */
    private VideoFrame convertFrame(VideoFrame frame, boolean isOriginal) {
        final long ptsNs;
        long nowNs = System.nanoTime();
        // True only for the first frame after openCamera, because openTimeMs is set to zero below.
        boolean isFirstFrame = openTimeMs != 0;
        if (openTimeMs != 0) {
            if (sensorTimestampIsRealtime) {
                // A frame timestamp more than a second away from the realtime clock is treated as wrong.
                long realtime = SystemClock.elapsedRealtimeNanos();
                // frame.timestamp is compared in milliseconds against the realtime clock. For
                // example, 5,000 ms against a realtime clock of 5,400 ms gives a difference of 400
                // and the source stays realtime, while 7,000 against 5,400 gives 1,600, which
                // exceeds 1,000 and switches to the system clock.
                long diff = Math.abs(TimeUnit.NANOSECONDS.toMillis(SystemClock.elapsedRealtimeNanos()) - frame.timestamp);

                if (diff > 1000) {
                    sensorTimestampIsRealtime = false;
                    frameCallback.onReportError(
                            ErrorCode.CAMERA_2_SENSOR_TIME_STAMP_ERROR,
                            (int) (TimeUnit.NANOSECONDS.toMillis(realtime) - frame.timestamp));
                    Log.e("Camera2Session", "CAMERA_2_SENSOR_TIME_STAMP_ERROR : time stamp diff = " + (TimeUnit.NANOSECONDS.toMillis(realtime) - frame.timestamp));
                } else {
                    timestampOffsetNs = System.nanoTime() - SystemClock.elapsedRealtimeNanos();
                }
            }
            // Wait for the first frame to be sent before signalling that the camera is open.
            sessionCallback.onFirstFrameReceived(openTimeMs, SystemClock.uptimeMillis());
            openTimeMs = 0;
        }
        if (sensorTimestampIsRealtime) {
            // Realtime timestamp, need to align with system clock.
            ptsNs = TimeUnit.MILLISECONDS.toNanos(frame.timestamp) + timestampOffsetNs;

        } else {
            // Fall back to the system clock.
            ptsNs = nowNs;
        }
        // Original frames skip this check because they share their main frame's timestamp and
        // would otherwise always be rejected.
        if (lastPtsNs >= ptsNs && !isOriginal) {
            Log.e("Camera2Session", "error lastPtsNs(" + lastPtsNs + ") >= ptsNs(" + ptsNs + ")");
            // The reported value is the backward step in nanoseconds, narrowed to an int.
            frameCallback.onReportError(ErrorCode.CAMERA_2_PTS_ERROR, (int) (lastPtsNs - ptsNs));
            return null;
        }

        lastPtsNs = ptsNs;

        FrameMonitor monitor = frameMonitorRef.get();
        if (monitor != null) {
            monitor.receiveFrame(
                    FrameProcessThread.kCameraFrameProcessThread, TimeUnit.NANOSECONDS.toMillis(ptsNs));
        }

        // Mirroring follows the front camera, and rotation comes from getDisplayRotation, which
        // combines sensor orientation and display rotation.
        VideoFrame videoFrame =
                frame.withTransform(
                        Transform.newBuilder()
                                .setRotation(getDisplayRotation())
                                .setMirror(config.useFrontCamera)
                                .build());
        videoFrame.timestamp = TimeUnit.NANOSECONDS.toMillis(ptsNs);
        videoFrame.attributes.setMetadata(metaDataBuilder.build());
        videoFrame.attributes.setFov(getFocalLength());
        videoFrame.attributes.setCameraSessionId(cameraSessionId);
        // The last argument is how much wider the delivered frame is than the selected preview
        // size. It is zero when the surface delivers exactly previewSize.
        CameraUtils2.applyCropTransform(
                videoFrame, previewScaleRatio, previewCropSize, (frame.width - previewSize.getWidth()));
        videoFrame.attributes.setColorSpace(ColorSpace.kBt601FullRange);
        videoFrame.attributes.setFromFrontCamera(config.useFrontCamera);
        videoFrame.attributes.setIsFirstFrame(isFirstFrame);
        videoFrame.attributes.setFrameSource(VideoFrameSource.kFrameSourcePreview);
        videoFrame.attributes.setFrameNumberKey(frameNumber++);

        return videoFrame;
    }

    /**
     * Marks frames once the pending deadline has passed. With a bracket count of 0 the first
     * eligible frame is marked and the capture ends. With a count of 3 the first three eligible
     * frames get bracket indices 0, 1 and 2, and the fourth frame ends the capture without being
     * marked.
     */
    private VideoFrame applyBracketCapture(VideoFrame frame) {
        if (pendingCapture != null) {
            long currentMs = Clock.currentTimeMs();
            // Subtraction keeps the comparison correct for a deadline that is exactly now, where
            // the difference is 0.
            if (currentMs - pendingCapture.deadlineMs >= 0) {
                if (bracketCount == 0) {
                    frame.attributes.setIsCaptured(true);
                    if (frame.originalFrame != null) {
                        frame.originalFrame.attributes.setIsCaptured(true);
                    }
                    pendingCapture = null;
                    return frame;
                }

                if (bracketIndex < bracketCount) {
                    BracketImageContext.Builder builder = BracketImageContext.newBuilder();
                    builder.setBracketIndex(bracketIndex++);
                    builder.setBracketCount(bracketCount);

                    frame.attributes.setBracketImageContext(builder.build());
                    frame.attributes.setIsCaptured(true);
                    if (frame.originalFrame != null) {
                        frame.originalFrame.attributes.setBracketImageContext(builder.build());
                        frame.originalFrame.attributes.setIsCaptured(true);
                    }
                } else {
                    // The frame after the last bracket frame clears the pending capture. It is
                    // returned unmarked.
                    pendingCapture = null;
                }
            }
        }
        return frame;
    }

    /**
     * Rebuilds metadata from one capture result. Exposure is converted from nanoseconds to
     * seconds, so 33,333,333 ns becomes about 0.0333 s. ISO gain is sensitivity divided by minimum
     * ISO, so 400 over a minimum of 100 gives 4.0. Analog gain is the maximum analog sensitivity
     * over the same minimum.
     */
    private void updateMetaData(CaptureResult result) {

        if (frameCallback != null){
            metaDataBuilder.clear();
            metaDataBuilder.setTimeStampMs(Clock.currentTimeMs());

            if (result.get(CaptureResult.SENSOR_EXPOSURE_TIME) != null) {
                metaDataBuilder.setExposureTime(result.get(CaptureResult.SENSOR_EXPOSURE_TIME) / 1000f / 1000f / 1000f);
            }

            // Both the result's sensitivity and the sensitivity range characteristic are required,
            // because the gains divide by the range's lower bound.
            if (result.get(CaptureResult.SENSOR_SENSITIVITY) != null && cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE) != null) {
                int minIso = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE).getLower();
                int maxIso = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE).getUpper();
                metaDataBuilder.setMaxIso(maxIso);
                metaDataBuilder.setMinIso((float) minIso);
                metaDataBuilder.setIsoGain(result.get(CaptureResult.SENSOR_SENSITIVITY) / (float)minIso);
                if (cameraCharacteristics.get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY) != null) {
                    metaDataBuilder.setAnalogIsoGain(cameraCharacteristics.get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY) / (float)minIso);
                }
            }
        }
    }

    /**
     * oldCamera may be null. When needsReopen is false, the old session's device, characteristics
     * and surface output move to this session and the old session's capture session and picture
     * processor are released. Otherwise the old session is stopped and this one opens a device
     * itself. Must be called on a thread with a looper, which becomes the camera thread.
     */
    protected Camera2Session(
            Camera2Session oldCamera,
            Context context,
            SessionListener sessionCallback,
            FrameListener frameCallback,
            ResolutionRequest resolution,
            CameraConfig config) {

        this.context = context;
        this.sessionCallback = sessionCallback;
        this.frameCallback = frameCallback;
        this.resolutionRequest = resolution;
        this.config = config;

        backgroundHandler = new Handler();
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        vendorStabilizer = new VendorStabilizer(context);

        zoomControl = new ZoomControl(this);
        sessionHelper = new SessionHelper(this);
        sessionState = new SessionState(this);
        // Created before any resolution is chosen, because applyResolutionSelector passes picture
        // sizes to it when it exists.
        if (this.config.enableSystemTakePicture) {
            pictureProcessor = new PictureProcessor(this, zoomControl, shouldUseYuvOutput(), config.takePictureConfig);
        }
        if (config.enableExtraSurface) {
            extraSurface = new ExtraSurface(this);
        }
        // With a null oldCamera this is true, so the reuse branch below never dereferences a null
        // oldCamera.
        if (needsReopen(oldCamera)) {
            if (oldCamera != null) {
                oldCamera.stop();
            }

            try {
                // Any failure here reports CAMERA_GET_CHARACTERISTICS_FAILED and leaves the
                // session without a device. An empty camera list reaches the
                // IllegalArgumentException branch.
                selectCameraId(this.config.useFrontCamera);
                cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
                readTimestampSource(cameraCharacteristics);
                logCharacteristics(cameraCharacteristics);
            } catch (CameraAccessException e) {
                this.sessionCallback.onFailure(
                        CameraSession.FailureType.ERROR,
                        ErrorCode.CAMERA_GET_CHARACTERISTICS_FAILED,
                        e);
                return;
            } catch (IllegalArgumentException e) {
                this.sessionCallback.onFailure(
                        CameraSession.FailureType.ERROR,
                        ErrorCode.CAMERA_GET_CHARACTERISTICS_FAILED,
                        e);
                return;
            }

            // Must run after the characteristics are loaded, because the preview and recording
            // size lists are read from them.
            updateResolution();
            Log.d(
                    "Camera2Session",
                    "front: " + config.useFrontCamera + "max ae region nums: "
                            + cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE));

            // Open camera
            openCamera();
        } else {
            cameraId = oldCamera.cameraId;
            cameraCharacteristics = oldCamera.cameraCharacteristics;
            cameraDevice = oldCamera.cameraDevice;
            surfaceHelper = oldCamera.surfaceHelper;
            // The old capture session is closed but its device is not, since this session now owns
            // that device.
            oldCamera.releaseCaptureSession();
            if (oldCamera.pictureProcessor != null) {
                oldCamera.pictureProcessor.release();
            }
            // Redirects frames from the shared surface output to this session's listener, so the
            // old session stops receiving them.
            surfaceHelper.setListener(surfaceListener);
            logCharacteristics(cameraCharacteristics);
            readTimestampSource(cameraCharacteristics);
            // The realtime check in convertFrame never runs on this path because openTimeMs stays
            // zero, so the offset is set here instead.
            timestampOffsetNs = System.nanoTime() - SystemClock.elapsedRealtimeNanos();

            updateResolution();

            // Start capture requests
            startPreview();
        }
    }

    protected abstract CaptureRequest.Builder createCaptureRequest(
            CameraDevice cameraDevice, List<Surface> surfaces)
            throws KSCameraSDKException.CreateCaptureRequestFailedException;

    /**
     * The resolution request is compared by reference, so an equal but separate request object
     * still forces a reopen.
     */
    protected boolean needsReopen(Camera2Session oldCamera) {
        return oldCamera == null
                || oldCamera.config.useFrontCamera != config.useFrontCamera
                || oldCamera.resolutionRequest != resolutionRequest;
    }

    /**
     * Camera2 callbacks and the state they touch are confined to backgroundHandler's looper
     * thread. Callers from any other thread fail fast with IllegalStateException.
     */
    private void checkCameraThread() {
        if (Thread.currentThread() != backgroundHandler.getLooper().getThread()) {
            throw new IllegalStateException("Wrong Thread");
        }
    }

    /**
     * A front request takes the first front-facing id. A back request takes the first back-facing
     * id whose characteristics or focal lengths are missing. Otherwise the wide-angle type takes
     * the first back id and records its largest focal length, and the ultra-wide type takes the
     * first back id whose largest focal length is below that recorded value.
     */
    private void selectCameraId(boolean isFront) throws IllegalArgumentException {
        String[] cameraIds = getCameraIdList();
        for (String id : cameraIds) {
            if (isFront && isFrontFacing(id)) {
                cameraId = id;
                break;
            }
            if (!isFront && isBackFacing(id)) {
                CameraCharacteristics characteristics = getCharacteristics(id);
                if (characteristics == null) {
                    cameraId = id;
                    break;
                }

                float[] minFocalDistanceArray =
                        characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                if (minFocalDistanceArray == null || minFocalDistanceArray.length < 1) {
                    cameraId = id;
                    break;
                }
                if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera) {
                    cameraId = id;
                    maxFocalLength = minFocalDistanceArray[minFocalDistanceArray.length - 1];
                    break;
                } else if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera
                        && minFocalDistanceArray[minFocalDistanceArray.length - 1] < maxFocalLength) {
                    cameraId = id;
                    break;
                }
            }
        }

        // If nothing matched, a cameraId from an earlier selection is kept. Only a null id falls
        // back to the first listed id, and an empty list throws.
        if (cameraId == null) {
            if (cameraIds.length > 0) {
                cameraId = cameraIds[0];
            } else {
                throw new IllegalArgumentException("Cannot find camera.");
            }
        }
    }

    /** @return if it really enable stabilization for this session. */
    private boolean enableOpticalStabilization() {
        // Only sets the request key. It returns false when the lens does not list OIS on, and the
        // request is then left unchanged.
        if (supportsOpticalStabilization()) {
            requestBuilder.set(
                    CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                    CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON);
            return true;
        }

        return false;
    }

    /**
     * Support depends on stream type, preview aspect ratio and the device's mode list; see
     * supportsVideoStabilization.
     */
    private boolean enableVideoStabilization() {
        if (supportsVideoStabilization()) {
            requestBuilder.set(
                    CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                    CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON);
            return true;
        } else {
            Log.w(
                    "Camera2Session",
                    "SystemVideoStabilization is not supported for camera " + cameraId);
            return false;
        }
    }

    // Vendor stabilization types: 1 is OIS, 2 is EIS.
    private void applyVendorStabilization() {
        // A null list from the vendor stabilizer means no vendor support is known for this camera
        // and preview size, so nothing is enabled.
        ArrayList<Integer> cameraABilitiveVendorStabilizationType =
                vendorStabilizer.getSupportedStabilizationTypes(cameraId, previewSize);
        if (cameraABilitiveVendorStabilizationType == null) {
            return;
        }

        ArrayList<Integer> stabilizationTypeNeedOpen = new ArrayList<>();
        // Auto prefers vendor type 2 over type 1. Each vendor choice also asks for lens OIS on the
        // request when the lens lists it. Only the type that was chosen is handed to the vendor
        // stabilizer.
        if (config.videoStabilizationEnabledIfSupport) {
            switch (config.stabilizationMode) {
                case kStabilizationModeAuto:
                    if (cameraABilitiveVendorStabilizationType.contains(2)) {
                        enableOpticalStabilization();
                        stabilizationTypeNeedOpen.add(2);
                        stabilizationType =
                                DaenerysCaptureStabilizationType.kStabilizationTypeVendorEIS;
                        break;
                    }
                    if (cameraABilitiveVendorStabilizationType.contains(1)) {
                        enableOpticalStabilization();
                        stabilizationTypeNeedOpen.add(1);
                        stabilizationType =
                                DaenerysCaptureStabilizationType.kStabilizationTypeVendorOIS;
                    }
                    break;
                case kStabilizationModeEIS:
                    if (cameraABilitiveVendorStabilizationType.contains(2)) {
                        enableOpticalStabilization();
                        stabilizationTypeNeedOpen.add(2);
                        stabilizationType =
                                DaenerysCaptureStabilizationType.kStabilizationTypeVendorEIS;
                    }
                    break;
                case kStabilizationModeOIS:
                    if (cameraABilitiveVendorStabilizationType.contains(1)) {
                        enableOpticalStabilization();
                        stabilizationTypeNeedOpen.add(1);
                        stabilizationType =
                                DaenerysCaptureStabilizationType.kStabilizationTypeVendorOIS;
                    }
                    break;
                default:
                    break;
            }
        }
        if (!stabilizationTypeNeedOpen.isEmpty()) {
            vendorStabilizer.applyStabilization(stabilizationTypeNeedOpen, true);
        }
    }

    /**
     * Returns null instead of throwing when the characteristics cannot be read. Callers treat null
     * as unknown.
     */
    private CameraCharacteristics getCharacteristics(String id) {
        CameraCharacteristics characteristics = null;
        try {
            characteristics = cameraManager.getCameraCharacteristics(id);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return characteristics;
    }

    /**
     * An access failure yields an empty array, which selectCameraId turns into a "Cannot find
     * camera." error.
     */
    private String[] getCameraIdList() {
        String[] cameraIds;
        try {
            cameraIds = cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            Log.d("Camera2Session", "camera access exception: " + e);
            cameraIds = new String[0];
        }
        return cameraIds;
    }
    /** @return the on device camera number. */
    public static int getCameraCount(Context context) {
        CameraManager cm = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            return cm.getCameraIdList().length;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new KSCameraSDKException.IllegalStateException(e.getMessage());
        }
    }

    private void refreshFpsRanges() {
        collectFpsRanges();
    }

    /** 选取最合适的 previewSize 和 previewCropSize */
    private void updateResolution() {
        // The sideways flag is computed from getCameraApiVersionCode, which in this class returns
        // the sensor orientation.
        boolean isSideways = CameraUtils2.isSidewaysRotation(getCameraApiVersionCode());
        Resolution[] previewSizes = getPreviewSizes();
        Resolution[] recordSizes = getRecordingSizes();
        final ResolutionSelector resolutionSelector =
                new ResolutionSelector(resolutionRequest, isSideways, previewSizes, recordSizes);
        applyResolutionSelector(resolutionSelector);
    }

    /**
     * Copies the chosen preview size, crop and scale into the session, and forwards the picture
     * sizes to the picture processor. Nothing is restarted here, so callers must restart the
     * preview when a size changes.
     */
    private void applyResolutionSelector(ResolutionSelector resolutionSelector) {

        previewSize = resolutionSelector.getPreviewSize();
        previewCropSize = resolutionSelector.getPreviewCropSize();
        previewScaleRatio = resolutionSelector.getPreviewScaleRatio();
        if (pictureProcessor != null) {
            pictureProcessor.setResolution(
                    resolutionSelector.getPictureSize(),
                    resolutionSelector.getPictureCropSize(),
                    resolutionSelector.getPictureScaleRatio(),
                    shouldUseYuvOutput());
        }

        Log.i(
                "Camera2Session",
                "initResolution resolutionRequest previewSize = "
                        + resolutionRequest.previewSize.getWidth()
                        + "x"
                        + resolutionRequest.previewSize.getHeight()
                        + " MaxPreviewSize = "
                        + resolutionRequest.maxPreviewSize
                        + " CanCrop = "
                        + resolutionRequest.canCrop);
        if (resolutionRequest.changePreviewSize != null) {
            Log.i(
                    "Camera2Session",
                    "initResolution requestChangePreviewSize = "
                            + resolutionRequest.changePreviewSize.getWidth()
                            + "x"
                            + resolutionRequest.changePreviewSize.getHeight());
        }
        Log.i(
                "Camera2Session",
                "initResolution previewSize = " + previewSize.getWidth() + "x" + previewSize.getHeight());
        Log.i(
                "Camera2Session",
                "initResolution previewCropSize = "
                        + previewCropSize.getWidth()
                        + "x"
                        + previewCropSize.getHeight());
        Log.i("Camera2Session", "initResolution previewScaleRatio = " + previewScaleRatio);
        if (pictureProcessor != null) {
            Log.i(
                    "Camera2Session",
                    "initResolution pictureSize = "
                            + pictureProcessor.getPictureSize().getWidth()
                            + "x"
                            + pictureProcessor.getPictureSize().getHeight());
            Log.i(
                    "Camera2Session",
                    "initResolution pictureCropSize = "
                            + pictureProcessor.getPictureCropSize().getWidth()
                            + "x"
                            + pictureProcessor.getPictureCropSize().getHeight());
            Log.i("Camera2Session", "initResolution pictureScaleRatio = " + pictureProcessor.getPictureScaleRatio());
        } else {
            Log.i("Camera2Session", "initResolution systemTakePicture not enabled.");
        }
        Log.i(
                "Camera2Session",
                "initResolution useYuvOutputForCamera2TakePicture = " + shouldUseYuvOutput());
    }

    /**
     * Called after the request template exists, so the template's own default target range is
     * included alongside the advertised ranges. Without characteristics or a builder the list is
     * left empty.
     */
    private void collectFpsRanges() {
        fpsRanges.clear();
        if (cameraCharacteristics == null || requestBuilder == null) {
            return;
        }

        Range<Integer>[] ranges =
                cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        if (ranges != null) {
            for (Range<Integer> range : ranges) {
                fpsRanges.add(range);
            }
        }

        Range<Integer> range = requestBuilder.get(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE);
        if (range != null) {
            fpsRanges.add(range);
        }
    }

    private boolean isFrontFacing(String cameraId) {
        CameraCharacteristics characteristics = getCharacteristics(cameraId);
        return characteristics != null
                && (characteristics.get(CameraCharacteristics.LENS_FACING))
                        == CameraMetadata.LENS_FACING_FRONT;
    }

    private boolean isBackFacing(String cameraId) {
        CameraCharacteristics characteristics = getCharacteristics(cameraId);
        return characteristics != null
                && (characteristics.get(CameraCharacteristics.LENS_FACING))
                        == CameraMetadata.LENS_FACING_BACK;
    }

    /**
     * True only when the lens lists the OIS-on mode. Missing characteristics count as unsupported.
     */
    private boolean supportsOpticalStabilization() {
        if (cameraCharacteristics != null
                && cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION)
                        != null) {
            int[] availableOisList =
                    cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION);
            for (int mode : availableOisList) {
                if (mode == CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requires a record stream and a preview whose long side over short side is within 0.02 of
     * 16:9 or 2:1. For example, 1920x1080 gives 1.778 and passes, while 1440x1080 gives 1.333 and
     * fails. The device must also list video stabilization on.
     */
    private boolean supportsVideoStabilization() {
        if (config.streamType != CameraStreamType.kCameraRecordStream) {
            return false;
        }
        if (previewSize == null) {
            return false;
        }
        double ratio;
        if (previewSize.getWidth() > previewSize.getHeight()) {
            ratio = (float) previewSize.getWidth() / previewSize.getHeight();
        } else {
            ratio = (float) previewSize.getHeight() / previewSize.getWidth();
        }
        if (!(Math.abs(ratio - 16.0 / 9.0) < 0.02) && !(Math.abs(ratio - 2.0) < 0.02)) {
            return false;
        }

        if (cameraCharacteristics != null
                && cameraCharacteristics.get(
                                CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES)
                        != null) {
            int[] availableEisList =
                    cameraCharacteristics.get(
                            CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES);
            for (int mode : availableEisList) {
                if (mode == CaptureResult.CONTROL_VIDEO_STABILIZATION_MODE_ON) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Vendor type 2 is EIS and type 1 is OIS, per the note above applyVendorStabilization. Support
     * is looked up for the current camera id and preview size.
     */
    private boolean supportsVendorEis() {
        ArrayList<Integer> cameraAbliVendorStabilizaTypeList =
                vendorStabilizer.getSupportedStabilizationTypes(cameraId, previewSize);

        if (cameraAbliVendorStabilizaTypeList == null) {
            return false;
        }

        return cameraAbliVendorStabilizaTypeList.contains(2);
    }

    private boolean supportsVendorOis() {
        ArrayList<Integer> cameraAbliVendorStabilizaTypeList =
                vendorStabilizer.getSupportedStabilizationTypes(cameraId, previewSize);

        if (cameraAbliVendorStabilizaTypeList == null) {
            return false;
        }

        return cameraAbliVendorStabilizaTypeList.contains(1);
    }

    /**
     * openTimeMs is stamped before the open is requested, so the first-frame report measures from
     * here. Open failures are reported synchronously, and success arrives later in
     * DeviceCallback.onOpened.
     */
    private void openCamera() {
        checkCameraThread();

        Log.d("Camera2Session", "Opening camera");
        openTimeMs = SystemClock.uptimeMillis();
        sessionCallback.onOpening(openTimeMs);

        try {
            cameraManager.openCamera(cameraId, new DeviceCallback(), backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            sessionCallback.onFailure(
                    CameraSession.FailureType.ERROR,
                    ErrorCode.CAMERA_OPEN_FAILED,
                    e);
        } catch (SecurityException e) {
            e.printStackTrace();
            sessionCallback.onFailure(
                    CameraSession.FailureType.ERROR,
                    ErrorCode.CAMERA_OPEN_FAILED,
                    e);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            sessionCallback.onFailure(
                    CameraSession.FailureType.ERROR,
                    ErrorCode.CAMERA_OPEN_FAILED,
                    e);
        }
    }

    private void logCharacteristics(CameraCharacteristics characteristics) {
        Log.d(
                "Camera2Session",
                "INFO_SUPPORTED_HARDWARE_LEVEL : "
                        + characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL));
        Log.d(
                "Camera2Session",
                "SENSOR_INFO_EXPOSURE_TIME_RANGE : "
                        + characteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE));
        Log.d(
                "Camera2Session",
                "SENSOR_INFO_SENSITIVITY_RANGE : "
                        + characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE));
        Log.d(
                "Camera2Session",
                "SENSOR_MAX_ANALOG_SENSITIVITY : "
                        + characteristics.get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY));

        Log.d(
                "Camera2Session",
                "CONTROL_AE_COMPENSATION_STEP : "
                        + characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP));
        Log.d(
                "Camera2Session",
                "CONTROL_AE_COMPENSATION_RANGE : "
                        + characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE));
        Log.d(
                "Camera2Session",
                "SENSOR_INFO_TIMESTAMP_SOURCE : "
                        + characteristics.get(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE));
    }

    /**
     * A new session id separates frames from before and after the restart. frameNumber can be
     * reset after startPreview because the new session delivers frames only after onConfigured,
     * which runs later on this same thread.
     */
    private void restartPreview() {
        releaseCaptureSession();
        cameraSessionId = CameraUtils.generateSessionId();
        startPreview();
        frameNumber = 0;
        if (this.sessionCallback != null) {
            this.sessionCallback.onRestarted();
        }
    }

    /** Uses the range containing upper with the smallest lower bound, capped at upper. */
    private boolean setFpsUpperBound(final int upper) {
        Range<Integer> previousRange = null;
        for (Range<Integer> range : fpsRanges) {
            if (range.getUpper() >= upper && upper >= range.getLower()) {
                if (previousRange == null || range.getLower() < previousRange.getLower()) {
                    previousRange = range;
                }
            }
        }
        if (previousRange != null) {
            Range<Integer> targetRange = new Range<>(previousRange.getLower(), upper);
            Log.d(
                    "Camera2Session",
                    "setPreviewFpsRange : " + targetRange.getLower() + " ~ " + targetRange.getUpper());
            requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, targetRange);
            return true;
        }
        return false;
    }

    /**
     * A non-positive lower means "only cap the maximum". Otherwise the first range whose upper
     * reaches the requested upper and whose lower is at or below the requested lower allows the
     * exact request. For example, [20,30] is accepted because of [15,30]. If no range matches,
     * only the upper bound is applied.
     */
    private boolean setCustomFpsRange(int lower, int upper) {
        if (lower > upper) {
            Log.e(
                    "Camera2Session", "setRangeFpsSupportCustomRange error : minFps = " + lower + " maxFps = " + upper);
            return false;
        }
        if (lower <= 0) {
            return setFpsUpperBound(upper);
        }
        Range<Integer> previousRange = null;
        for (Range<Integer> range : fpsRanges) {
            if (range.getUpper() >= upper && lower >= range.getLower()) {
                previousRange = new Range<>(lower, upper);
                break;
            }
        }
        if (previousRange != null) {
            Log.d(
                    "Camera2Session",
                    "setPreviewFpsRange : " + previousRange.getLower() + " ~ " + previousRange.getUpper());
            requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, previousRange);
            return true;
        }
        return setFpsUpperBound(upper);
    }

    /**
     * The mode is set only when the device lists it and the template already holds a different,
     * non-null edge mode. A template without an edge mode is left unchanged.
     */
    private void applyEdgeMode() {
        int systemEdgeMode;
        switch (config.edgeMode) {
            case kEdgeModeOff:
                systemEdgeMode = CameraCharacteristics.EDGE_MODE_OFF;
                break;
            case kEdgeModeFast:
                systemEdgeMode = CameraCharacteristics.EDGE_MODE_FAST;
                break;
            case kEdgeModeHighQuality:
                systemEdgeMode = CameraCharacteristics.EDGE_MODE_HIGH_QUALITY;
                break;
            case kEdgeModeZeroShutterLag:
                systemEdgeMode = CameraCharacteristics.EDGE_MODE_ZERO_SHUTTER_LAG;
                break;
            default:
                return;
        }

        int[] availableEdgeModes =
                cameraCharacteristics.get(CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES);
        if (CameraUtils.contains(availableEdgeModes, systemEdgeMode)) {
            Integer currentEdgeMode = requestBuilder.get(CaptureRequest.EDGE_MODE);
            if (currentEdgeMode != null && currentEdgeMode != systemEdgeMode) {
                Log.i("Camera2Session", "set edge mode : " + systemEdgeMode);
                requestBuilder.set(CaptureRequest.EDGE_MODE, systemEdgeMode);
            }
        }
    }

    /**
     * Collects preview, picture and extra surfaces into the session outputs. Only the preview and
     * extra surfaces become repeating targets, so the picture surface receives nothing from this
     * request. The request is then configured and the capture session is created asynchronously.
     */
    private void startPreview() {
        Log.i("Camera2Session", "previewSize = " + previewSize.getWidth() + "x" + previewSize.getHeight());

        List<Surface> surfaces = new ArrayList<>();

        List<Surface> previewSurfaces = getSurfaceHelper().getOutputSurfaces(previewSize);
        for (Surface surface : previewSurfaces) {
            surfaces.add(surface);
        }

        // The picture surface is added to the outputs only when the processor reports itself
        // available, matching supportTakePicture.
        if (pictureProcessor != null && pictureProcessor.isAvailable()) {
            surfaces.add(pictureProcessor.getSurface());
        }
        if (extraSurface != null) {
            surfaces.add(extraSurface.getSurface());
        }

        try {
            // Requires cameraDevice to be open. The builder is replaced on every call, so settings
            // from an earlier preview do not carry over.
            requestBuilder = createCaptureRequest(cameraDevice, surfaces);
        } catch (KSCameraSDKException.CreateCaptureRequestFailedException e) {
            sessionCallback.onFailure(
                    FailureType.ERROR,
                    ErrorCode.CAMERA_2_CREATE_CAPTURE_REQUEST_FAILED,
                    e);
            return;
        }

        for (Surface surface : previewSurfaces) {
            requestBuilder.addTarget(surface);
        }
        if (extraSurface != null) {
            requestBuilder.addTarget(extraSurface.getSurface());
        }

        // Must follow createCaptureRequest, since the template's default fps range is read from
        // the new builder.
        refreshFpsRanges();

        Log.i("Camera2Session", "start preview, seting denoise mode");
        int[] availableDenoiseScene =
                cameraCharacteristics.get(CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES);
        if (CameraUtils.contains(
                availableDenoiseScene, CameraCharacteristics.NOISE_REDUCTION_MODE_FAST)) {
            requestBuilder.set(
                    CaptureRequest.NOISE_REDUCTION_MODE,
                    CameraCharacteristics.NOISE_REDUCTION_MODE_FAST);
        }
        requestBuilder.set(
                CaptureRequest.CONTROL_AE_MODE, (int) CameraCharacteristics.CONTROL_AE_MODE_ON);
        int[] availableAfModes =
                cameraCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (CameraUtils.contains(
                availableAfModes, (int) CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_VIDEO)) {
            requestBuilder.set(
                    CaptureRequest.CONTROL_AF_MODE,
                    (int) CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
        }
        requestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, awbMode);
        int[] availableAF =
                cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES);
        if (CameraUtils.contains(
                availableAF, (int) CameraCharacteristics.CONTROL_AE_ANTIBANDING_MODE_AUTO)) {
            requestBuilder.set(
                    CaptureRequest.CONTROL_AE_ANTIBANDING_MODE,
                    (int) CameraCharacteristics.CONTROL_AE_ANTIBANDING_MODE_AUTO);
        }
        // Template defaults for OIS and video stabilization are switched off first, when the
        // device allows off. Only the stabilization chosen below then ends up enabled.
        if (requestBuilder.get(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE) != null
                && requestBuilder.get(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE)
                        == CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON) {
            int[] availableOis =
                    cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION);
            if (CameraUtils.contains(availableOis, CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF)) {
                requestBuilder.set(
                        CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                        CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF);
            }
        }
        if (requestBuilder.get(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE) != null
                && requestBuilder.get(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE)
                        == CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON) {
            int[] availableEis =
                    cameraCharacteristics.get(
                            CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES);
            if (CameraUtils.contains(
                    availableEis, CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF)) {
                requestBuilder.set(
                        CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                        CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
            }
        }
        // The configured fps limits apply after the fps ranges are refreshed. If no range fits,
        // the template's range is kept.
        setCustomFpsRange(config.minFps, config.maxFps);

        stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeNone;
        applyVendorStabilization();
        // System EIS is tried only when no vendor stabilization was chosen, and system OIS is
        // tried only when EIS was not enabled either. Auto therefore tries vendor, then system
        // EIS, then system OIS.
        if (config.videoStabilizationEnabledIfSupport
                && stabilizationType == DaenerysCaptureStabilizationType.kStabilizationTypeNone) {
            if (config.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeAuto
                    || config.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeEIS) {
                boolean enableSuccess = enableVideoStabilization();
                if (enableSuccess) {
                    stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeSystemEIS;
                }
            }
        }
        if (config.videoStabilizationEnabledIfSupport
                && stabilizationType == DaenerysCaptureStabilizationType.kStabilizationTypeNone) {
            if (config.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeAuto
                    || config.stabilizationMode == DaenerysCaptureStabilizationMode.kStabilizationModeOIS) {
                boolean enableSuccess = enableOpticalStabilization();
                if (enableSuccess) {
                    stabilizationType = DaenerysCaptureStabilizationType.kStabilizationTypeSystemOIS;
                }
            }
        }
        Log.i(
                "Camera2Session",
                "videoStabilizationEnabledIfSupport = "
                        + config.videoStabilizationEnabledIfSupport
                        + " mode = "
                        + config.stabilizationMode
                        + " type = "
                        + stabilizationType);
        applyEdgeMode();

        try {
            createCaptureSession(
                    surfaces,
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession session) {
                            checkCameraThread();
                            Log.d("Camera2Session", "capture session is configured.");

                            // The device may have been closed by stop or an error before
                            // configuration finished. In that case the new session is not used.
                            if (cameraDevice == null) {
                                Log.e("Camera2Session", "onConfigured: cameraDevice == null");
                                return;
                            }
                            captureSession = session;
                            // Output is enabled before the repeating request starts, so the first
                            // frames are not discarded.
                            getSurfaceHelper().enableOutput();
                            if (startRepeatingCapture()) {
                                Log.d("Camera2Session", "Capture device started successfully.");
                                sessionCallback.onStarted(Camera2Session.this);
                            } else {
                                stop();
                            }
                        }

                        @Override
                        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                            session.close();
                            sessionCallback.onFailure(
                                    FailureType.ERROR,
                                    ErrorCode.CAMERA_2_CONFIGURE_CAPTURE_SESSION_FAILED,
                                    new KSCameraSDKException.CreateCaptureRequestFailedException(
                                            "onConfigureFailed"));
                        }
                    },
                    backgroundHandler);
        } catch (KSCameraSDKException.CreateCaptureRequestFailedException e) {
            sessionCallback.onFailure(
                    FailureType.ERROR,
                    ErrorCode.CAMERA_2_CREATE_CAPTURE_SESSION_FAILED,
                    e);
        }
    }

    /**
     * Returns false and reports CAMERA_2_SET_CAPTURE_REQUEST_FAILED when the request is rejected.
     * With no session or device, setCaptureRequest only logs, so this still returns true.
     */
    protected boolean startRepeatingCapture() {
        try {
            setCaptureRequest(true);
            return true;
        } catch (KSCameraSDKException.SetCaptureRequestFailedException e) {
            e.printStackTrace();
            Log.e("Camera2Session", e.getMessage());
            sessionCallback.onFailure(
                    FailureType.ERROR,
                    ErrorCode.CAMERA_2_SET_CAPTURE_REQUEST_FAILED,
                    e);
            return false;
        }
    }

    @Override
    public Resolution getCaptureSize() {
        return previewSize;
    }

    /**
     * The call is ignored unless the boolean argument equals isFrontCamera(), when the mode is
     * unchanged, or when the camera cannot provide the requested mode. Off is always accepted. A
     * restart happens only while stabilization is enabled in the config, and sizes are reselected
     * first when YUV picture output is configured.
     */
    @Override
    public void setVideoStabilizationMode(
            DaenerysCaptureStabilizationMode mode, boolean forceResetCaptureSession) {
        if (forceResetCaptureSession != isFrontCamera()) {
            return;
        }
        if (mode == config.stabilizationMode) {
            return;
        }
        switch (mode) {
            case kStabilizationModeAuto:
                if (supportsVideoStabilization()
                        || supportsVendorEis()
                        || supportsVendorOis()) {
                    break;
                }
                return;
            case kStabilizationModeEIS:
                if (supportsVideoStabilization()
                        || supportsVendorEis()) {
                    break;
                }
                return;
            case kStabilizationModeOIS:
                if (supportsOpticalStabilization()
                        || supportsVendorOis()) {
                    break;
                }
                return;
            case kStabilizationModeOff:
                break;
            default:
                return;
        }
        config.stabilizationMode = mode;
        if (config.videoStabilizationEnabledIfSupport) {
            if (config.useYuvOutputForCamera2TakePicture) {
                updateResolution();
            }
            restartPreview();
        }
    }

    // Returns the horizontal view angle in degrees.
    @Override
    public float getFocalLength() {
        // Horizontal angle is 2·atan(sensorWidth / (2·focal)) in degrees. For example, a 6.4 mm
        // sensor width with a 4.0 mm focal length gives 2·atan(0.8), about 77.3°. It stays 0 and
        // is retried on the next call until a focal length is known.
        if (horizontalViewAngle <= 0) {
            if (cameraCharacteristics != null) {
                SizeF sensorSize =
                        cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                float focalLength = getHorizontalViewAngle();
                if (sensorSize != null && focalLength > 0) {
                    horizontalViewAngle =
                            (float)
                                    Math.toDegrees(
                                            (float) (Math.atan(sensorSize.getWidth() / (focalLength * 2.0f)) * 2.0));
                }
            } else {
                Log.e("Camera2Session", "getHorizontalViewAngle: characteristics is null ");
                horizontalViewAngle = 0.0f;
            }
        }
        // Any value above 100 degrees is replaced by 65 and kept in the cache.
        if (horizontalViewAngle > 100.0) {
            Log.e("Camera2Session", "getHorizontalViewAngle error value : " + horizontalViewAngle);
            horizontalViewAngle = 65.0f;
        }
        return horizontalViewAngle;
    }

    @Override
    public CaptureDeviceType getCaptureDeviceType() {
        return captureDeviceType;
    }

    /**
     * Translates every Camera2 failure into the SDK's CreateCaptureRequestFailedException, so
     * startPreview handles a single exception type. Success is reported asynchronously through the
     * callback on the given handler.
     */
    protected void createCaptureSession(
            @NonNull List<Surface> outputs,
            @NonNull CameraCaptureSession.StateCallback callback,
            Handler handler)
            throws KSCameraSDKException.CreateCaptureRequestFailedException {
        try {
            cameraDevice.createCaptureSession(outputs, callback, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.CreateCaptureRequestFailedException(e.getMessage());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.CreateCaptureRequestFailedException(e.getMessage());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.CreateCaptureRequestFailedException(e.getMessage());
        }
    }

    @Override
    public SessionState getAfAeController() {
        return sessionState;
    }

    @NonNull
    @Override
    public final SessionHelper getFlashController() {
        return sessionHelper;
    }

    /**
     * For a back camera the display rotation is negated as 360 minus the rotation, and the sum is
     * reduced modulo 360. For example, a back sensor at 90 with the display at 90 gives (90 + 270)
     * % 360 = 0. A front sensor at 270 with the display at 90 gives 0. Without characteristics,
     * 270 is assumed for front and 90 for back.
     */
    protected int getDisplayRotation() {
        int displayRotation = CameraUtils2.getDisplayRotation(context);
        if (!config.useFrontCamera) {
            displayRotation = 360 - displayRotation;
        }
        int controllerOrientation =
                cameraCharacteristics == null
                        ? (config.useFrontCamera ? 270 : 90)
                        : cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        return (controllerOrientation + displayRotation) % 360;
    }

    /** Frames arriving once delayMs has passed are marked as captured. */
    @Override
    public void markNextFramesToCapture(long delayMs, int bracketCount) {
        // For example, a delay of 200 ms with a count of 0 marks the first frame arriving 200 ms
        // or more after this call. Calling again replaces any pending capture and restarts the
        // bracket index at 0.
        Log.i("Camera2Session", "mark next frame to capture with bracket count " + bracketCount);
        pendingCapture = new PendingCapture();
        pendingCapture.deadlineMs = Clock.currentTimeMs() + delayMs;
        this.bracketCount = bracketCount;
        this.bracketIndex = 0;
    }

    /**
     * Maps each readable camera id to its listed focal lengths. Ids whose characteristics cannot
     * be read are left out.
     */
    public String dumpFocalLengths() {
        HashMap<String, String> focalLengths = new HashMap<>();
        String[] cameraIds = getCameraIdList();
        for (String id : cameraIds) {
            CameraCharacteristics characteristics = getCharacteristics(id);
            if (characteristics != null) {
                focalLengths.put(
                        id,
                        Arrays.toString(
                                characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)));
            }
        }
        return focalLengths.toString();
    }

    /** Returns the highest upper bound of the available fps ranges. */
    @Override
    public int getCameraOrientation() {
        // An empty list, such as before the first startPreview, yields 0.
        if (this.fpsRanges == null) {
            return 0;
        }
        int maxUpper = 0;
        for (Range<Integer> range : this.fpsRanges) {
            if (range.getUpper() > maxUpper) {
                maxUpper = range.getUpper();
            }
        }
        return maxUpper;
    }

    @Override
    public int getCameraApiVersionCode() {
        // Unboxes the sensor orientation characteristic, so cameraCharacteristics must be loaded.
        return cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
    }

    /**
     * Combines the current characteristics, facing, display rotation, preview and crop sizes with
     * the zoom from zoomControl. The result therefore changes as the zoom changes.
     */
    public Matrix getPreviewMatrix(Resolution outputSize, DisplayLayout previewLayout) {

        return MatrixUtils.computePreviewMatrix(
                cameraCharacteristics,
                config.useFrontCamera,
                CameraUtils2.getDisplayRotation(context),
                getCameraApiVersionCode(),
                outputSize,
                previewSize,
                previewCropSize,
                previewLayout,
                getCameraController().getZoom());
    }

    @Override
    public void setEnableHdr(boolean enable) {
        Log.i("Camera2Session", "Camera2 do not support ZSL currently.");
    }

    @Override
    public boolean isFrontCamera() {
        return config.useFrontCamera;
    }

    @Override
    public void setDisableStabilization(boolean disableStabilization) {
        return;
    }

    @Override
    public void setFrameMonitor(FrameMonitor monitor) {
        this.frameMonitorRef = new WeakReference<>(monitor);
    }

    @Override
    public boolean isOpened() {
        return false;
    }

    @Override
    public boolean isRecording() {
        // True when the device lists the HDR scene mode. False before characteristics are loaded.
        return cameraCharacteristics != null
                && CameraUtils.contains(
                        cameraCharacteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES),
                        CaptureRequest.CONTROL_SCENE_MODE_HDR);
    }

    @Override
    public DaenerysCaptureStabilizationType getStabilizationType() {
        return stabilizationType;
    }

    /**
     * Stores the fps limits in the config before applying them. The clamping in
     * supportsPictureSize therefore reduces to exactly these values.
     */
    @Override
    public boolean supportsPreviewSize(int minFps, int maxFps) {
        config.minFps = minFps;
        config.maxFps = maxFps;
        return supportsPictureSize(minFps, maxFps);
    }

    @Override
    public boolean supportsPictureSize(int minFps, int maxFps) {
        // The requested range is intersected with the configured limits and the repeating request
        // is reissued. The return value is startRepeatingCapture's result.
        setCustomFpsRange(Math.max(minFps, config.minFps), Math.min(maxFps, config.maxFps));
        return startRepeatingCapture();
    }

    /**
     * YUV_420_888 output sizes of the stream configuration map. Empty without characteristics or a
     * map.
     */
    @Override
    public Resolution[] getPreviewSizes() {
        final Resolution[] previewSizes;

        if (this.cameraCharacteristics != null) {
            final StreamConfigurationMap map =
                    cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                return new Resolution[0];
            } else {
                previewSizes = Resolution.fromSizes(map.getOutputSizes(ImageFormat.YUV_420_888));
            }
        } else {
            Log.e("Camera2Session", "getPreviewSizes in wrong state");
            previewSizes = new Resolution[0];
        }

        return previewSizes;
    }

    @Override
    public Resolution[] getRecordingSizes() {
        final Resolution[] recordingSizes;

        if (this.cameraCharacteristics != null) {
            final StreamConfigurationMap map =
                    cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                return new Resolution[0];
            } else {
                // Sizes come from YUV when YUV picture output applies, otherwise from JPEG, so the
                // selector's picture sizes match the format the picture path uses.
                int targetFormat = shouldUseYuvOutput() ? ImageFormat.YUV_420_888 : ImageFormat.JPEG;
                recordingSizes = Resolution.fromSizes(map.getOutputSizes(targetFormat));
            }
        } else {
            Log.e("Camera2Session", "getPictureSizes in wrong state");
            recordingSizes = new Resolution[0];
        }

        return recordingSizes;
    }

    @Override
    public Resolution[] getPictureSizes() {
        final Resolution[] pictureSizes;

        if (this.cameraCharacteristics != null) {
            // Reads the stream configuration map without a null check, unlike the two size getters
            // above.
            pictureSizes =
                    Resolution.fromSizes(
                            cameraCharacteristics
                                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                                    .getOutputSizes(ImageFormat.YUV_420_888));
        } else {
            Log.e("Camera2Session", "getRecordingSizes in wrong state");
            pictureSizes = new Resolution[0];
        }

        return pictureSizes;
    }

    /**
     * Lazily creates the surface output on backgroundHandler and attaches this session's listener.
     * After stop clears it, the next call builds a new one.
     */
    public CameraSurfaceOutput getSurfaceHelper() {
        if (surfaceHelper == null) {
            Log.i(
                    "Camera2Session",
                    "Create surface helper with camera output type: " + config.cameraOutputType);
            surfaceHelper = new CameraSurfaceOutput(config.surfaceOutputConfig, config.cameraOutputType, backgroundHandler);
            surfaceHelper.setListener(surfaceListener);
        }
        return surfaceHelper;
    }

    @Override
    public Resolution getPreviewSize() {
        // Returns the cropped size, not the delivered stream size that getCaptureSize returns.
        return previewCropSize;
    }

    @Override
    public Resolution getPictureSize() {
        if (pictureProcessor != null) {
            return pictureProcessor.getPictureCropSize();
        } else {
            // A zero-sized resolution signals that system picture taking is disabled.
            return new Resolution(0, 0);
        }
    }

    @Override
    public boolean supportTakePicture() {
        return pictureProcessor != null && pictureProcessor.isAvailable();
    }

    /**
     * YUV is used only when requested in the config and no EIS-based stabilization could be
     * active. For example, enabled stabilization in Auto or EIS mode forces JPEG, while OIS or Off
     * keeps YUV.
     */
    private boolean shouldUseYuvOutput() {
        if (config.useYuvOutputForCamera2TakePicture) {
            if (config.videoStabilizationEnabledIfSupport
                    && config.stabilizationMode != DaenerysCaptureStabilizationMode.kStabilizationModeOff
                    && config.stabilizationMode != DaenerysCaptureStabilizationMode.kStabilizationModeOIS) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void takePicture(CameraController.TakePictureCallback callback, boolean useAccurateCaptureLatency) {
        if (pictureProcessor == null) {
            Log.e("Camera2Session", "takePictureCalled when enableSystemTakePicture is false");
            return;
        }
        // When the processor is not available the call returns without invoking the callback.
        if (pictureProcessor.isAvailable()) {
            pictureProcessor.takePicture(callback);
        }
    }

    @NonNull
    @Override
    public final ZoomControl getCameraController() {
        return zoomControl;
    }

    @Override
    public float getHorizontalViewAngle() {
        // Returns the lens focal length from the latest result, which may be partial. A missing or
        // zero value falls back to the last positive one, and 0 is returned if none has been seen.
        if (this.lastCaptureResult != null) {
            Float blah = this.lastCaptureResult.get(CaptureResult.LENS_FOCAL_LENGTH);
            Float theFocalLength = blah == null ? 0.0f : blah;
            if (theFocalLength > 0) {
                this.focalLength = theFocalLength;
            }
            return this.focalLength;
        } else {
            Log.e("Camera2Session", "getFocalLength: captureResult is null");
            return this.focalLength;
        }
    }

    @Override
    public void setZeroShutterLag(boolean zeroShutterLag) {
        // Stores the new stabilization-enabled flag before checking support. An unsupported or Off
        // mode therefore keeps the new flag without a restart. A supported mode restarts the
        // preview, reselecting sizes first when YUV picture output is configured.
        if (zeroShutterLag == config.videoStabilizationEnabledIfSupport) {
            return;
        }
        config.videoStabilizationEnabledIfSupport = zeroShutterLag;
        switch (config.stabilizationMode) {
            case kStabilizationModeAuto:
                if (supportsVideoStabilization()
                        || supportsVendorEis()
                        || supportsVendorOis()) {
                    break;
                }
                return;
            case kStabilizationModeEIS:
                if (supportsVideoStabilization()
                        || supportsVendorEis()) {
                    break;
                }
                return;
            case kStabilizationModeOIS:
                if (supportsOpticalStabilization()
                        || supportsVendorOis()) {
                    break;
                }
                return;
            default:
                return;
        }
        if (config.useYuvOutputForCamera2TakePicture) {
            updateResolution();
        }
        restartPreview();
    }

    @Override
    public void updateResolutionCaptureConfig(
            int targetPreviewWidth, int targetPreviewHeight, int maxPreviewSize) {
        // Mutates the shared resolution request in place. The preview restarts only when the newly
        // selected preview size differs from the current one, and crop and picture sizes are
        // updated either way.
        resolutionRequest.previewSize = new Resolution(targetPreviewWidth, targetPreviewHeight);
        resolutionRequest.maxPreviewSize = maxPreviewSize;
        boolean isSidewaysRotation =
                CameraUtils2.isSidewaysRotation(
                        getCameraApiVersionCode());
        ResolutionSelector resolutionSelector =
                new ResolutionSelector(
                        resolutionRequest, isSidewaysRotation, getPreviewSizes(), getRecordingSizes());
        boolean updatePreview =
                previewSize != null
                        && resolutionSelector.getPreviewSize() != null
                        && !previewSize.equals(resolutionSelector.getPreviewSize());
        applyResolutionSelector(resolutionSelector);
        if (updatePreview) {
            restartPreview();
        }
    }

    /**
     * Switching lens type stops the session, reselects the camera and reopens it. If the
     * characteristics fail, the failure is reported and the session stays stopped. The same type
     * returns early without any work.
     */
    @Override
    public void setCaptureDeviceType(CaptureDeviceType captureDeviceType) {
        if (this.captureDeviceType == captureDeviceType) {
            return;
        }
        this.captureDeviceType = captureDeviceType;
        stop();

        try {
            selectCameraId(config.useFrontCamera);
            cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
            readTimestampSource(cameraCharacteristics);
            logCharacteristics(cameraCharacteristics);
        } catch (CameraAccessException e) {
            sessionCallback.onFailure(
                    CameraSession.FailureType.ERROR,
                    ErrorCode.CAMERA_GET_CHARACTERISTICS_FAILED,
                    e);
            return;
        } catch (IllegalArgumentException e) {
            sessionCallback.onFailure(
                    CameraSession.FailureType.ERROR,
                    ErrorCode.CAMERA_GET_CHARACTERISTICS_FAILED,
                    e);
            return;
        }
        updateResolution();

        Log.d(
                "Camera2Session",
                "front: " + config.useFrontCamera + "max ae region nums: "
                        + cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE));

        cameraSessionId = CameraUtils.generateSessionId();
        frameNumber = 0;
        openCamera();
    }

    @Override
    public void setPreviewSize(Resolution previewSize) {
        // Only recomputes the sizes. The running capture session is not restarted here.
        resolutionRequest.changePreviewSize = previewSize;
        updateResolution();
    }

    @Override
    public void updateFps(int minFps, int maxFps, boolean useSystemTakePicture) {

        // The two fps arguments become the width and height of the requested picture size. A
        // restart happens when the YUV flag changes or the selected picture size differs from the
        // processor's current one.
        boolean takePictureChanged = (config.useYuvOutputForCamera2TakePicture != useSystemTakePicture);
        Resolution requestResolution = new Resolution(minFps, maxFps);
        boolean previewSizeHasChanged = !requestResolution.equals(resolutionRequest.pictureSize);
        if (!previewSizeHasChanged && !takePictureChanged) {
            Log.e("Camera2Session", "the same picture config");
            return;
        }

        config.useYuvOutputForCamera2TakePicture = useSystemTakePicture;
        resolutionRequest.pictureSize = requestResolution;
        boolean isSidewaysRotation =
                CameraUtils2.isSidewaysRotation(
                        getCameraApiVersionCode());
        ResolutionSelector resolutionSelector =
                new ResolutionSelector(
                        resolutionRequest, isSidewaysRotation, getPreviewSizes(), getRecordingSizes());
        boolean resetPreview =
                takePictureChanged
                        || (pictureProcessor != null
                                && pictureProcessor.getPictureSize() != null
                                && resolutionSelector.getPictureSize() != null
                                && !pictureProcessor.getPictureSize().equals(resolutionSelector.getPictureSize()));
        applyResolutionSelector(resolutionSelector);
        if (resetPreview) {
            restartPreview();
        }
    }

    /**
     * Must run on the camera thread. The capture session is closed before the device, and the
     * surface output and picture processor are released. pictureProcessor itself is kept, so a
     * reused session can still reference it.
     */
    @Override
    public void stop() {
        checkCameraThread();
        Log.d("Camera2Session", "Camera2Session stopping...");
        releaseCaptureSession();
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (surfaceHelper != null) {
            surfaceHelper.release();
            surfaceHelper = null;
        }
        if (pictureProcessor != null) {
            pictureProcessor.release();
        }
        Log.d("Camera2Session", "Camera2Session stop done");
    }

    protected void setCaptureRequest(boolean isRepeating)
            throws KSCameraSDKException.SetCaptureRequestFailedException {
        // Cleared before the request is sent, so frames delivered before the first new result
        // carry empty metadata.
        metaDataBuilder.clear();
        CameraCaptureSession.CaptureCallback captureListener =
                new CameraCaptureSession.CaptureCallback() {
                    @Override
                    public void onCaptureCompleted(
                            @NonNull CameraCaptureSession session,
                            @NonNull CaptureRequest request,
                            @NonNull TotalCaptureResult result) {
                        boolean distortionCorrectionAlreadyHandled = false;

                        // The distortion check uses the previous total result, and only when the
                        // vendor flags are disabled. A partial result stored by
                        // onCaptureProgressed is not a TotalCaptureResult and skips the check.
                        if (lastCaptureResult != null
                                && lastCaptureResult instanceof TotalCaptureResult
                                && !VendorCameraFlags.isEnabled()) {
                            distortionCorrectionAlreadyHandled =
                                    MatrixUtils.checkDistortionCorrection((TotalCaptureResult) lastCaptureResult);
                            lastCaptureResult = null;
                        }

                        lastCaptureResult = result;
                        updateMetaData(result);

                        if (!(distortionCorrectionAlreadyHandled || VendorCameraFlags.isEnabled())) {
                            resultCounter = (resultCounter + 1) % 10;
                            // Probe the result keys once every 10 results.
                            if (resultCounter == 0) {
                                try {
                                    result.getKeys();
                                } catch (Exception e) {
                                    Log.e("Camera2Session", "CaptureResult getKeys failed: " + e);
                                }
                            }
                        }
                    }

                    @Override
                    public void onCaptureProgressed(
                            @NonNull CameraCaptureSession session,
                            @NonNull CaptureRequest request,
                            @NonNull CaptureResult partialResult) {
                        lastCaptureResult = partialResult;
                    }
                };
        if (captureSession == null) {
            Log.e("Camera2Session", "setCaptureRequest captureSession == null");
        } else if (cameraDevice == null) {
            Log.e("Camera2Session", "setCaptureRequest cameraDevice == null");
        } else {
            try {
                // A repeating request keeps running until replaced. A single capture runs once,
                // and both report through the same listener on backgroundHandler.
                if (isRepeating) {
                    captureSession.setRepeatingRequest(
                            requestBuilder.build(), captureListener, backgroundHandler);
                } else {
                    captureSession.capture(requestBuilder.build(), captureListener, backgroundHandler);
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
                throw new KSCameraSDKException.SetCaptureRequestFailedException(e.getMessage());
            } catch (SecurityException e) {
                e.printStackTrace();
                throw new KSCameraSDKException.SetCaptureRequestFailedException(e.getMessage());
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new KSCameraSDKException.SetCaptureRequestFailedException(e.getMessage());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                throw new KSCameraSDKException.SetCaptureRequestFailedException(e.getMessage());
            }
        }
    }

    /**
     * Receives device state on backgroundHandler. Opening leads to startPreview. Errors and
     * disconnects stop the session and report distinct failure codes, while close is only logged.
     */
    private class DeviceCallback extends CameraDevice.StateCallback {

        @Override
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            checkCameraThread();

            Log.d("Camera2Session", "Camera Opened");
            // The device must be stored before startPreview, which builds the request and the
            // capture session from it.
            Camera2Session.this.cameraDevice = cameraDevice;
            startPreview();
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int errCode) {
            checkCameraThread();

            Log.e("Camera2Session", "Camera onError errorCode = " + errCode);
            // Stopped first so the device and surfaces are released before listeners learn of the
            // failure. The raw Camera2 error code becomes the exception message.
            stop();
            sessionCallback.onFailure(
                    FailureType.ERROR,
                    ErrorCode.CAMREA_2_ONERROR,
                    new Exception("" + errCode));
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            checkCameraThread();

            Log.e("Camera2Session", "Camera onDisconnected");
            stop();
            sessionCallback.onFailure(
                    FailureType.DISCONNECTED,
                    ErrorCode.CAMERA_DISCONNECTED,
                    new Exception("Camera2 OnDisconnected"));
        }

        @Override
        public void onClosed(@NonNull CameraDevice cameraDevice) {
            Log.d("Camera2Session", "Camera device is closed");
        }
    }
}
