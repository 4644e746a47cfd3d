/*
 * Captures one image for the camera session and reports the outcome to a CaptureImageCallback,
 * along with capture statistics for the camera controller. The image comes either from the
 * camera's native takePicture path or from a rendered preview frame. The controller is held weakly
 * through setController, and each capture re-reads it, failing with an error code if it is gone.
 * captureStillImage registers a preview-frame listener that delivers the bitmap, then starts
 * takePicture and blocks the calling thread on a semaphore until stats arrive or a configured
 * timeout passes. When takePicture is unsupported or forbidden, it falls through to
 * captureFrameWithFlash. The fields exifInfo and takePictureStats are filled by takePicture
 * callbacks and read by the frame listener, the timeout path and reportCaptureStats.
 */
package com.kwai.camerasdk;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.mediarecorder.MainMediaRecorder;
import com.kwai.camerasdk.mediarecorder.RecorderController;
import com.kwai.camerasdk.models.CaptureImageMode;
import com.kwai.camerasdk.models.CaptureImageStats;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.models.TakePictureStats;
import com.kwai.camerasdk.models.VideoFrameAttributes;
import com.kwai.camerasdk.render.VideoView;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.CaptureFrameParams;
import com.kwai.camerasdk.videoCapture.FrameCaptureListener;
import com.kwai.camerasdk.videoCapture.LayoutCameraSession;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;

import java.lang.ref.WeakReference;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class CaptureImageController {

    /**
     * Success carries exif only on the takePicture path; the plain frame-capture path always
     * passes null exif.
     */
    public interface CaptureImageCallback {
        void onCaptureImageSuccess(@Nullable Bitmap bitmap, @Nullable ExifInterface exifInfo, @NonNull VideoFrameAttributes params);

        void onCaptureImageError(ErrorCode errorCode);
    }

    /**
     * Weak so this object does not keep the camera controller alive; it is replaced and read only
     * under lock.
     */
    private WeakReference<CameraController> controllerRef;
    /**
     * When null, every capture fails at once with CAMERA_CAPTURE_IMAGE_MEDIA_RECORDER_NULL_ERROR.
     */
    private final MainMediaRecorder previewCapturer;

    /**
     * Stored by the takePicture onExif callback; the frame listener passes whatever is here when
     * the frame arrives, so it is null if onExif has not run yet.
     */
    private ExifInterface exifInfo;
    /**
     * Set by onStats or by the timeout branch, then read by reportCaptureStats and by the fallback
     * check at the end of captureStillImage.
     */
    private volatile TakePictureStats takePictureStats;

    private final Object lock = new Object();

    public CaptureImageController(MainMediaRecorder previewCapturer) {
        this.previewCapturer = previewCapturer;
    }

    /**
     * Returns null both when no controller was set and when the referenced controller has been
     * collected.
     */
    private CameraController getController() {
        synchronized (lock) {
            return controllerRef == null ? null : controllerRef.get();
        }
    }

    /**
     * Called at the start of each takePicture capture, so stale exif or stats from a previous
     * capture are never reported with this one.
     */
    private void resetPictureResults() {
        exifInfo = null;
        takePictureStats = null;
    }

    /**
     * Builds one CaptureImageStats record and hands it to the controller; if the controller is
     * gone, the stats are dropped silently.
     */
    private void reportCaptureStats(
            @Nullable ErrorCode errorCode,
            long totalTimeMs,
            boolean takePictureEnabled,
            int captureImageWidth,
            int captureImageHeight) {
        CameraController controller = getController();
        if (null == controller) {
            return;
        }

        CaptureImageStats.Builder builder = CaptureImageStats.newBuilder()
                .setErrorCode(errorCode)
                .setWidth(captureImageWidth)
                .setHeight(captureImageHeight)
                .setTakePictureEnabled(takePictureEnabled)
                .setTotalTimeMs(totalTimeMs);
        // Attached only when a takePicture run produced stats, so frame-only captures report
        // without them.
        if (null != takePictureStats) {
            builder.setTakePictureStats(takePictureStats);
        }
        // This cast requires the camera controller to also implement RecorderController, otherwise
        // it throws ClassCastException.
        RecorderController recorderController = (RecorderController) controller;
        recorderController.updateCaptureImageStats(builder.build());
    }

    /**
     * Registers a one-shot frame listener and then asks the controller to mark upcoming frames for
     * capture. Errors reported before the listener exists use zero time and size; only a delivered
     * bitmap reports the elapsed time.
     */
    public void captureFrameWithFlash(@NonNull CaptureFrameParams captureFrameParams, @NonNull CaptureImageCallback callback) {
        final long startMs = SystemClock.uptimeMillis();
        if (previewCapturer == null) {
            if (callback != null) {
                reportCaptureStats(ErrorCode.CAMERA_CAPTURE_IMAGE_MEDIA_RECORDER_NULL_ERROR, 0, false, 0, 0);
                callback.onCaptureImageError(ErrorCode.CAMERA_CAPTURE_IMAGE_MEDIA_RECORDER_NULL_ERROR);
            }
            return;
        }

        final CameraController controller = getController();
        if (controller == null) {
            if (callback != null) {
                reportCaptureStats(ErrorCode.CAMERA_CAPTURE_IMAGE_CAMERA_NULL_ERROR, 0, false, 0, 0);
                callback.onCaptureImageError(ErrorCode.CAMERA_CAPTURE_IMAGE_CAMERA_NULL_ERROR);
            }
            return;
        }

        // 闪光灯为开启状态且未被禁用时，截帧期间切换为常亮模式
        final boolean torch = controller.getFlashMode() == FlashController.FlashMode.FLASH_MODE_ON
                && !captureFrameParams.isDisableFlash();
        // The listener is registered before the torch is switched on, so a failed registration
        // returns without ever changing the flash mode.
        boolean ret = previewCapturer.captureVideoFrame(new FrameCaptureListener() {
            @Override
            public void onFrameCaptured(Bitmap bitmap, VideoFrameAttributes params) {
                // Re-fetches the controller because the weak reference may have been cleared while
                // waiting for the frame; this restores FLASH_MODE_ON after the torch phase.
                if (torch && controllerRef != null) {
                    CameraController controller = getController();
                    if (controller != null) {
                        controller.setFlashMode(FlashController.FlashMode.FLASH_MODE_ON);
                    }
                }

                if (null != callback) {
                    // A bitmap counts only if it is non-null with positive width and height;
                    // otherwise the callback gets CAMERA_CAPTURE_IMAGE_BITMAP_NULL_FAILED.
                    if (null != bitmap && bitmap.getWidth() > 0
                            && bitmap.getHeight() > 0) {
                        reportCaptureStats(ErrorCode.OK,
                                SystemClock.uptimeMillis() - startMs, false, bitmap.getWidth(), bitmap.getHeight());
                        callback.onCaptureImageSuccess(bitmap, null, params);
                    } else {
                        reportCaptureStats(ErrorCode.CAMERA_CAPTURE_IMAGE_BITMAP_NULL_FAILED, 0, false, 0, 0);
                        callback.onCaptureImageError(ErrorCode.CAMERA_CAPTURE_IMAGE_BITMAP_NULL_FAILED);
                    }
                }
            }
        }, captureFrameParams.getWidth(), captureFrameParams.getHeight(),
                captureFrameParams.getDisplayLayout(), CaptureImageMode.kCaptureSpecificFrame, false);
        // Registration failed, so no frame will arrive and the error is reported here instead.
        if (!ret) {
            if (null != callback) {
                reportCaptureStats(ErrorCode.CAMERA_CAPTURE_IMAGE_NATIVE_CAPTURE_ONE_VIDEO_FRAME_ERROR, 0, false, 0, 0);
                callback.onCaptureImageError(ErrorCode.CAMERA_CAPTURE_IMAGE_NATIVE_CAPTURE_ONE_VIDEO_FRAME_ERROR);
            }
            return;
        }

        if (torch) {
            controller.setFlashMode(FlashController.FlashMode.FLASH_MODE_TORCH);
        }

        // 使用闪光灯时最长等待 1000ms
        final int maxWaitFrameTimeMs = 1000;
        // For example, with the flash mode ON and the flash not disabled, frames are awaited for
        // up to 1000 ms with the torch lit; with the flash off, the wait value is 0.
        controller.markNextFramesToCapture(torch ? maxWaitFrameTimeMs : 0, captureFrameParams.captureFrameOptions);
    }

    /**
     * Blocks the caller for up to getMaxSystemTakePictureTimeMs while takePicture runs, and
     * reports stats with takePictureEnabled true on this path.
     */
    public void captureStillImage(@NonNull LayoutCameraSession layoutCameraSession,
                                  @NonNull CaptureImageCallback callback) {
        Log.i("CaptureImageController", "captureStillImage");
        final long startMs = SystemClock.uptimeMillis();
        if (previewCapturer == null) {
            if (callback != null) {
                reportCaptureStats(ErrorCode.CAMERA_CAPTURE_IMAGE_MEDIA_RECORDER_NULL_ERROR, 0, true, 0, 0);
                callback.onCaptureImageError(ErrorCode.CAMERA_CAPTURE_IMAGE_MEDIA_RECORDER_NULL_ERROR);
            }
            return;
        }

        final CameraController controller = getController();
        if (controller == null) {
            if (callback != null) {
                reportCaptureStats(ErrorCode.CAMERA_CAPTURE_IMAGE_CAMERA_NULL_ERROR, 0, true, 0, 0);
                callback.onCaptureImageError(ErrorCode.CAMERA_CAPTURE_IMAGE_CAMERA_NULL_ERROR);
            }
            return;
        }

        // Must run before takePicture starts, since its callbacks write the same fields.
        resetPictureResults();

        // 确认相机是否支持 takePicture，并且没有被强制禁用
        if (controller.supportTakePicture()
                && !controller.getConfig().getForbidSystemTakePicture()) {
            // 一个AtomicBoolean，用于标记是否已经回调过，如果正常回调则赋值为true，如果超时回调则赋值为true
            final AtomicBoolean handled = new AtomicBoolean(false);

            boolean ret = previewCapturer.capturePreview(new FrameCaptureListener() {
                @Override
                public void onFrameCaptured(Bitmap bitmap, VideoFrameAttributes params) {
                    // getAndSet lets only the first of frame delivery, takePicture error and
                    // timeout reach the callback.
                    if (null != callback && !handled.getAndSet(true)) {
                        if (null != bitmap && bitmap.getWidth() > 0
                                && bitmap.getHeight() > 0) {
                            reportCaptureStats(ErrorCode.OK,
                                    SystemClock.uptimeMillis() - startMs, true, bitmap.getWidth(), bitmap.getHeight());
                            // exifInfo is whatever onExif stored before this frame arrived.
                            callback.onCaptureImageSuccess(bitmap, exifInfo, params);
                        } else {
                            reportCaptureStats(ErrorCode.CAMERA_CAPTURE_IMAGE_BITMAP_NULL_FAILED, 0, true, 0, 0);
                            callback.onCaptureImageError(ErrorCode.CAMERA_CAPTURE_IMAGE_BITMAP_NULL_FAILED);
                        }

                    }
                }
            }, layoutCameraSession.getWidth(), layoutCameraSession.getHeight(),
                    layoutCameraSession.getDisplayLayout(), CaptureImageMode.kCaptureSpecificFrame);
            // Marks the capture handled so no later path reports it again, then skips takePicture
            // entirely.
            if (!ret) {
                if (null != callback) {
                    reportCaptureStats(ErrorCode.CAMERA_CAPTURE_IMAGE_NATIVE_CAPTURE_ONE_VIDEO_FRAME_ERROR, 0, true, 0, 0);
                    callback.onCaptureImageError(ErrorCode.CAMERA_CAPTURE_IMAGE_NATIVE_CAPTURE_ONE_VIDEO_FRAME_ERROR);
                    handled.set(true);
                }
                return;
            }

            // 使用原生接口take picture
            // 定义原生接口回调时使用的同步锁
            final Semaphore waiter = new Semaphore(0);
            // onError does not release the waiter, so after an error the caller still waits for
            // onStats or the timeout; the handled flag keeps the timeout from reporting a second
            // error.
            controller.takePicture(new CameraController.TakePictureCallback() {
                @Override
                public void onExif(ExifInterface exifInfo) {
                    CaptureImageController.this.exifInfo = exifInfo;
                }

                @Override
                public void onStats(TakePictureStats takePictureStats) {
                    CaptureImageController.this.takePictureStats = takePictureStats;
                    // Releasing here ends the tryAcquire wait below before the timeout.
                    waiter.release();
                }

                @Override
                public void onError(ErrorCode errorCode) {
                    // Reports the error only if neither a frame nor the timeout has already
                    // answered the callback.
                    if (!handled.getAndSet(true)) {
                        reportCaptureStats(errorCode,
                                SystemClock.uptimeMillis() - startMs, true, 0, 0);
                        callback.onCaptureImageError(errorCode);
                    }
                }
            }, layoutCameraSession.getTakePictureOptions());

            // 等待回调结束
            try {
                // Returns false only when no onStats arrived within the configured milliseconds.
                if (!waiter.tryAcquire(controller.getConfig().getMaxSystemTakePictureTimeMs(),
                        TimeUnit.MILLISECONDS)) {
                    // Builds stats from the config with SystemTakePictureSucceed false, so the
                    // fallback check below always switches configuration after a timeout.
                    takePictureStats = TakePictureStats.newBuilder()
                            .setUseYuvOutputForCamera2TakePicture(
                                    controller.getConfig().getUseYuvOutputForCamera2TakePicture())
                            .setPictureWidth(controller.getConfig().getCapturePictureWidth())
                            .setPictureHeight(controller.getConfig().getCapturePictureHeight())
                            .setTakePictureWithoutExif(controller.getConfig().getTakePictureWithoutExif())
                            .setZeroShutterLagEnabled(false)
                            .setSystemTakePictureTimeMs(0)
                            .setDecodeJpegPictureTimeMs(0)
                            .setSystemTakePictureSucceed(false).build();
                    if (null != callback) {
                        // 超时回调
                        if (!handled.getAndSet(true)) {
                            reportCaptureStats(ErrorCode.CAMERA_CAPTURE_IMAGE_SYSTIME_TAKE_PICTURE_TIME_OUT_ERROR,
                                    0, true, 0, 0);
                            callback.onCaptureImageError(ErrorCode.CAMERA_CAPTURE_IMAGE_SYSTIME_TAKE_PICTURE_TIME_OUT_ERROR);
                        }
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }

            // Null when the wait was interrupted before stats arrived; no
            // fallback then. Example: a 1500 ms threshold and a 2000 ms capture trigger the
            // fallback.
            if (takePictureStats != null) {
                // 拍照耗时过长或失败时，切换配置，下次不用该配置
                if (takePictureStats.getSystemTakePictureTimeMs()
                        > controller.getConfig().getSystemTakePictureFallbackThresholdTimeMs()
                        || !takePictureStats.getSystemTakePictureSucceed()) {
                    controller.fallbackPictureCaptureConfig(takePictureStats);
                }
            }
            return;
        }

        // 不使用原生接口take picture，而是截取当前视频帧
        Log.e("CaptureImageController",
                "camera is not support take picture, use capturePreviewImage instead");
        // This path never calls takePicture, so exif is null and the stats report
        // takePictureEnabled false.
        captureFrameWithFlash(new CaptureFrameParams(layoutCameraSession.getWidth(), layoutCameraSession.getHeight(),
                        layoutCameraSession.getDisplayLayout()), callback);
    }

    /**
     * A null controller is wrapped as well, so getController returns null afterwards.
     */
    public void setController(@Nullable CameraController controller) {
        synchronized (lock) {
            controllerRef = new WeakReference<>(controller);
        }
    }

    public synchronized void setVideoView(VideoView videoView) {
        if (null != videoView) {
            new WeakReference<>(videoView);
        }
    }
}
