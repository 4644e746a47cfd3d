/*
 * Contract for one open camera session: captured frames and frame errors go to a FrameListener,
 * and opening, readiness, timing, closing and failures go to a SessionListener. Zoom, flash and
 * AF/AE controllers are exposed as non-null objects, along with size queries, picture capture and
 * fps and stabilization settings. Two default methods let implementations skip them: onOpenStart
 * does nothing and getMaxPreviewFps returns 0.
 */
package com.kwai.camerasdk.videoCapture;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;
import com.kwai.camerasdk.models.DaenerysCaptureStabilizationType;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.utils.Resolution;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.camerasdk.videoCapture.cameras.ZoomControl;

public interface CameraSession {
    /**
     * Passed to onFailure so a listener can tell a general ERROR from a DISCONNECTED camera.
     */
    enum FailureType {
        ERROR,
        DISCONNECTED
    }

    interface FrameListener {
        void onFrame(@NonNull CameraSession session, @NonNull VideoFrame frame);
        /**
         * Unlike SessionListener.onFailure, frame errors carry an int response code instead of an
         * exception.
         */
        void onError(ErrorCode errorCode, int respCode);
    }

    interface SessionListener {
        void onFailure(@NonNull FailureType failureType, ErrorCode errorCode, Exception exception);
        void onOpened(@NonNull CameraSession session);
        void onReady();
        /**
         * Receives a duration plus a second long named date; their units are not fixed by this
         * interface.
         */
        void onTiming(long timing, long date);
        void onClosed(long timing);

        /** Called when a session starts opening (the vivo session reports it). */
        default void onOpenStart(long startMs) { }
    }

    CaptureDeviceType getCaptureDeviceType();
    void setVideoStabilizationMode(DaenerysCaptureStabilizationMode videoStabilizationMode, boolean b);
    boolean isOpened();
    boolean supportsPreviewSize(int width, int height);
    boolean supportsPictureSize(int width, int height);
    void stop();
    void setEnableHdr(boolean enableHdr);
    Resolution getPreviewSize();
    Resolution getCaptureSize();
    void setPreviewSize(Resolution previewSize);
    boolean supportTakePicture();
    void setZeroShutterLag(boolean enable);
    Resolution getPictureSize();
    boolean isRecording();
    boolean isFrontCamera();
    @NonNull
    ZoomControl getCameraController();
    @NonNull
    FlashController getFlashController();
    @NonNull
    AFAEController getAfAeController();
    void takePicture(CameraController.TakePictureCallback pictureCallback, boolean enable);
    Resolution[] getPreviewSizes();
    Resolution[] getPictureSizes();
    Resolution[] getRecordingSizes();
    float getFocalLength();
    float getHorizontalViewAngle();
    /**
     * Besides the fps range, the caller says whether picture capture must stay possible at that
     * rate.
     */
    void updateFps(int minFps, int maxFps, boolean canCapturePicture);
    int getCameraApiVersionCode();

    /** Only the vivo session knows its fps ranges. */
    default int getMaxPreviewFps() { return 0; }
    DaenerysCaptureStabilizationType getStabilizationType();
    void setCaptureDeviceType(CaptureDeviceType captureDeviceType);
    int getCameraOrientation();
    void setDisableStabilization(boolean disableStabilization);
    void updateResolutionCaptureConfig(int videoWidth, int videoHeight, int videoFps);
    void setFrameMonitor(final FrameMonitor frameMonitor);
    void markNextFramesToCapture(long seq, int count);
}
