/*
 * Video-mode camera session that keeps the parent's open and close behavior. It adds static
 * checks, usable before any session exists, of whether VCameraManager can be initialized and
 * whether a device type is supported for a facing.
 */
package com.kwai.camerasdk.videoCapture.cameras.vivo;

import android.content.Context;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.videoCapture.CameraConfig;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionRequest;
import com.vivo.vcamera.mode.manager.VCameraManager;

public class VivoVideoModeSession extends VivoCameraSession {

  public VivoVideoModeSession(
      VivoCameraSession previous,
      Context ctx,
      SessionListener listener,
      FrameListener eventsLister,
      ResolutionRequest resolutionRequest,
      CameraConfig config) {
    super(previous, ctx, listener, eventsLister, resolutionRequest, config);
  }

  /**
   * Synchronized so concurrent callers do not run init together. It returns true only when
   * getInstance() is non-null and init completes; any Throwable is logged and yields false.
   */
  public static synchronized boolean initVCameraManager(Context ctx) {
    boolean created = false;
    try {
      if (VCameraManager.getInstance() != null) {
        VCameraManager.init(ctx);
        created = true;
      }
    } catch (Throwable e) {
      Log.e("CameraVivoVideoMode", "Failed to create vcamera: " + e);
    }

    return created;
  }

  /**
   * Wide-angle is supported whenever init succeeds. Ultra-wide needs some supported mode of the
   * facing to offer the "Wide" camera type. Every other type, an empty mode list or an exception
   * gives false.
   */
  public static boolean isDeviceTypeSupported(CaptureDeviceType deviceType, boolean front, Context ctx) {
    if (!initVCameraManager(ctx)) {
      return false;
    }

    final String tag = "CameraVivoVideoMode";
    final String requestedType = "Wide";

    if (deviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera) {
      return true;
    } else if (deviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera) {

      VCameraManager.CameraFacing facing = front ? VCameraManager.CameraFacing.FACING_FRONT : VCameraManager.CameraFacing.FACING_BACK;

      try {
        String[] supportedModes = VCameraManager.getSupportedModes(facing);
        if (supportedModes == null || supportedModes.length <= 0) {
          return false;
        }

        for (String modeName : supportedModes) {
          boolean isSupport = VCameraManager.isSupportCameraType(facing, modeName, requestedType);
          if (isSupport) {
            return true;
          }
        }
      } catch (Exception ex) {
        Log.e(tag, "SupportCaptureDeviceType error: " + ex);
      }
    }

    return false;
  }

}
