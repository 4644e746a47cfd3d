// Stand-in for the camera SDK's camera controller (the Daenerys camera engine, not served by any
// registry): a camera that keeps its state like the real one and delivers plain frames.
package com.kwai.camerasdk.videoCapture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;

import com.kwai.camerasdk.mediarecorder.RecorderController;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.CaptureImageStats;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.TakePictureStats;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.render.OpengGL.EglBase;
import com.kwai.camerasdk.stats.StatsHolder;
import com.kwai.camerasdk.utils.Resolution;
import com.kwai.camerasdk.video.VideoFrame;

import java.nio.ByteBuffer;

/**
 * Opens (front or back as configured), previews, switches, zooms, flashes and focuses. While
 * previewing, each call of deliverPreviewFrame() publishes one opaque RGBA frame of the preview
 * size to the sinks (a device camera would do it 30 times a second); frames marked by
 * markNextFramesToCapture carry the captured flag.
 */
public class CameraControllerImpl extends CameraController implements RecorderController {
    private static final float MIN_ZOOM = 1f, MAX_ZOOM = 8f;
    private static final int ZOOM_STEPS = 70;

    private final StateListener stateListener;
    private DaenerysCaptureConfig config;
    private CameraState state = CameraState.IdleState;
    private boolean front;
    private float zoom = MIN_ZOOM;
    private ZoomListener zoomListener;
    private FlashMode flashMode = FlashMode.FLASH_MODE_OFF;
    private AFAEMode afaeMode = AFAEMode.Auto;
    private float aeCompensation;
    private boolean exposureLock;
    private Rect[] meteringRegions;
    private boolean enableHdr;
    private int minFps = 15, maxFps = 30;
    private int framesToCapture;
    private long timestamp;
    private CaptureDeviceType deviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
    private CameraInitTimeCallback initTimeCallback;
    private Resolution previewSize;

    public CameraControllerImpl(Context context, DaenerysCaptureConfig config, StateListener stateListener,
                                Object unused, EglBase.Context sharedContext, boolean subCamera) {
        this.config = config;
        this.stateListener = stateListener;
        this.front = config.getUseFrontCamera();
        this.previewSize = sizeOf(config);
        // A device camera opens after the constructor returns: the ready callback reaches the
        // callbacks set in the meantime.
        setState(CameraState.OpeningState);
        android.os.Looper looper = android.os.Looper.myLooper();
        new android.os.Handler(looper != null ? looper : android.os.Looper.getMainLooper()).post(this::open);
    }

    private static Resolution sizeOf(DaenerysCaptureConfig config) {
        int w = config.getResolutionWidth() > 0 ? config.getResolutionWidth() : 720;
        int h = config.getResolutionHeight() > 0 ? config.getResolutionHeight() : 1280;
        return new Resolution(w, h);
    }

    private void setState(CameraState next) {
        CameraState before = state;
        state = next;
        if (stateListener != null && before != next) stateListener.onStateChanged(this, before, next);
    }

    private void open() {
        setState(CameraState.OpeningState);
        setState(CameraState.PreviewState);
        if (initTimeCallback != null) initTimeCallback.onInitTime(0, System.currentTimeMillis());
    }

    /** Publishes one preview frame to the sinks, as the device camera does for each frame. */
    public boolean deliverPreviewFrame() {
        if (state != CameraState.PreviewState && state != CameraState.RecordingState) return false;
        int w = previewSize.width, h = previewSize.height;
        ByteBuffer pixels = ByteBuffer.allocateDirect(w * h * 4);
        for (int i = 0; i < w * h; i++) pixels.putInt(0x808080FF);
        pixels.rewind();
        VideoFrame frame = VideoFrame.fromCpuFrame(new FrameBuffer(pixels), w, h, VideoFrame.RGBA, timestamp += 33_000_000L);
        frame.attributes.setFromFrontCamera(front);
        if (framesToCapture > 0) {
            framesToCapture--;
            frame.attributes.setIsCaptured(true);
        }
        publishMediaFrame(frame);
        return true;
    }

    // Camera state
    @Override public CameraState getState() { return state; }
    @Override public void stopPreview() { setState(CameraState.IdleState); }
    @Override public void resumePreview() { if (state == CameraState.IdleState) open(); }
    @Override public void resumePreview(boolean enableLowLight) { resumePreview(); }
    @Override public void dispose() { setState(CameraState.ClosingState); setState(CameraState.IdleState); }
    @Override public boolean isFrontCamera() { return front; }
    @Override public void switchCamera(boolean frontCamera) {
        front = frontCamera;
        config = config.toBuilder().setUseFrontCamera(frontCamera).build();
        reset();
        setState(CameraState.IdleState);
        // A device camera reopens after the switch call returns: the ready callback comes later.
        android.os.Looper looper = android.os.Looper.myLooper();
        new android.os.Handler(looper != null ? looper : android.os.Looper.getMainLooper()).post(this::open);
    }
    @Override public DaenerysCaptureConfig getConfig() { return config; }
    @Override public void updateDaenerysCaptureConfig(DaenerysCaptureConfig captureConfig) { config = captureConfig; previewSize = sizeOf(captureConfig); }
    @Override public void updateResolutionCaptureConfig(int width, int height, int frameRate) { previewSize = new Resolution(width, height); maxFps = frameRate; }
    @Override public void updatePreviewResolution(Resolution resolution) { previewSize = resolution; }
    @Override public void updateFps(int min, int max) { minFps = min; maxFps = max; }
    @Override public void markNextFramesToCapture(long seq, int count) {
        framesToCapture = Math.max(1, count);
        // The device camera's next preview frame carries the capture.
        android.os.Looper looper = android.os.Looper.myLooper();
        new android.os.Handler(looper != null ? looper : android.os.Looper.getMainLooper()).post(this::deliverPreviewFrame);
    }
    @Override public void setOnCameraInitTimeCallback(CameraInitTimeCallback callback) { initTimeCallback = callback; }
    @Override public CameraApiVersion getCameraApiVersion() { return config.getCameraApiVersion(); }
    @Override public long getNativeCameraController() { return System.identityHashCode(this); }
    @Override public int getCameraOrientation() { return front ? 270 : 90; }
    @Override public Resolution getPreviewSize() { return previewSize; }
    @Override public Resolution getCameraCaptureSize() { return previewSize; }
    @Override public Resolution getPictureSize() { return new Resolution(previewSize.width * 2, previewSize.height * 2); }
    @Override public Resolution[] getPreviewSizes() { return new Resolution[] {new Resolution(720, 1280), new Resolution(1080, 1920)}; }
    @Override public Resolution[] getPictureSizes() { return new Resolution[] {new Resolution(1440, 2560), new Resolution(3024, 4032)}; }
    @Override public Resolution[] getRecordingSizes() { return getPreviewSizes(); }
    @Override public Camera getCamera() { return null; }
    @Override public void setCaptureDeviceType(CaptureDeviceType type) { deviceType = type; }
    @Override public CaptureDeviceType getCaptureDeviceType() { return deviceType; }
    @Override public void setEnableHdr(boolean enable) { enableHdr = enable; }
    @Override public boolean getEnableHdr() { return enableHdr; }
    @Override public boolean supportTakePicture() { return false; }
    @Override public void takePicture(TakePictureCallback callback) { takePicture(callback, false); }
    @Override public void takePicture(TakePictureCallback callback, boolean side) { markNextFramesToCapture(0, 1); }
    @Override public float getFocalLength() { return 4.2f; }
    @Override public float getHorizontalViewAngle() { return 65f; }
    @Override public void fallbackPictureCaptureConfig(TakePictureStats stats) { }
    @Override public void closeSubCamera() { }
    @Override public void openSubCamera() { }
    @Override public boolean setLowLightStrategyEnabled(Activity activity, boolean enable) { return false; }
    @Override public void setPreviewCallback() { }
    @Override public void setDisableStabilization(boolean disable) { }
    @Override public void setZeroShutterLagIfSupportEnabled(boolean enabled) { }
    @Override public void setStats(StatsHolder stats) { }
    @Override public void setFrameMonitor(FrameMonitor frameMonitor) { }
    @Override public void setAWBMode(WhiteBalanceMode mode) { }
    @Override public void setVideoStabilizationMode(DaenerysCaptureStabilizationMode mode, boolean force) { }

    // The main recorder tells the camera when it records or captures a preview.
    private CaptureImageStats lastCaptureStats;
    @Override public boolean onStartRecordingVideo() { setState(CameraState.RecordingState); return true; }
    @Override public void onStopRecordingVideo() { setState(CameraState.PreviewState); }
    @Override public boolean onStartCapturePreview() { return state == CameraState.PreviewState; }
    @Override public void onStopCapturePreview() { }
    @Override public void updateCaptureImageStats(CaptureImageStats stats) { lastCaptureStats = stats; }
    public CaptureImageStats getLastCaptureStats() { return lastCaptureStats; }

    // Zoom
    @Override public void setZoom(int step) { setZoom(MIN_ZOOM + (MAX_ZOOM - MIN_ZOOM) * Math.max(0, Math.min(ZOOM_STEPS, step)) / ZOOM_STEPS); }
    @Override public void setZoom(float value) {
        float old = zoom;
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, value));
        if (zoomListener != null && old != zoom) zoomListener.onZoomChanged(zoom, old);
    }
    @Override public float getZoom() { return zoom; }
    @Override public float getMinZoom() { return MIN_ZOOM; }
    @Override public float getMaxZoom() { return MAX_ZOOM; }
    @Override public int getMaxZoomSteps() { return ZOOM_STEPS; }
    @Override public boolean isZoomSupported() { return true; }
    @Override public void setOnZoomListener(ZoomListener listener) { zoomListener = listener; }

    // Flash (the front camera has none)
    @Override public FlashMode getFlashMode() { return flashMode; }
    @Override public void setFlashMode(FlashMode mode) { if (hasFlash()) flashMode = mode; }
    @Override public boolean hasFlash() { return !front; }
    @Override public FlashMode[] getSupportedFlashModes() { return hasFlash() ? FlashMode.values() : new FlashMode[] {FlashMode.FLASH_MODE_OFF}; }

    // Focus and exposure
    @Override public AFAEMode getAFAEMode() { return afaeMode; }
    @Override public void setAFAEAutoMode(boolean enableAutoFace) { afaeMode = AFAEMode.Auto; meteringRegions = null; }
    @Override public void setAFAEMeteringRegions(Rect[] regions, int[] sizes, int width, int height, DisplayLayout layout) { meteringRegions = regions; afaeMode = AFAEMode.Tap; }
    public Rect[] getMeteringRegions() { return meteringRegions; }
    @Override public void setAFAETapMode() { afaeMode = AFAEMode.Tap; }
    @Override public boolean setAutoExposureLock(boolean lock) { exposureLock = lock; return true; }
    @Override public void setAECompensation(float value) { aeCompensation = Math.max(getMinAECompensation(), Math.min(getMaxAECompensation(), value)); }
    @Override public float getExposureValueStep() { return 1f / 3; }
    @Override public int getMinAECompensation() { return -6; }
    @Override public int getMaxAECompensation() { return 6; }
    @Override public float getAECompensation() { return aeCompensation; }

    /** Zoom, flash, focus and exposure go back to their defaults (as after a switch). */
    @Override public void reset() {
        zoom = MIN_ZOOM;
        flashMode = FlashMode.FLASH_MODE_OFF;
        afaeMode = AFAEMode.Auto;
        aeCompensation = 0;
        exposureLock = false;
        meteringRegions = null;
    }
}
