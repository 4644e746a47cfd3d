/*
 * Builds the camera session for a requested camera API. It picks one of five implementations by
 * the CameraApiVersion value, and any value without its own case gets the Camera1 implementation.
 * Each branch inspects the previous session. If that session belongs to the same family as the new
 * one, it is passed on to the new session's constructor. If it belongs to another family, it is
 * stopped first and the new session receives null. The listeners, resolution request and config go
 * through unchanged to whichever constructor is picked.
 */
package com.kwai.camerasdk.videoCapture;

import android.content.Context;

import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionRequest;
import com.kwai.camerasdk.videoCapture.cameras.camera1.Camera1Session;
import com.kwai.camerasdk.videoCapture.cameras.camera1.DefaultCameraSessionImpl;
import com.kwai.camerasdk.videoCapture.cameras.j.Camera2Session;
import com.kwai.camerasdk.videoCapture.cameras.j.Camera2SessionImpl;
import com.kwai.camerasdk.videoCapture.cameras.camerakit.CameraKitSession;
import com.kwai.camerasdk.videoCapture.cameras.camerakit.CameraKitSessionImpl;
import com.kwai.camerasdk.videoCapture.cameras.cameraunit.CameraUnitSession;
import com.kwai.camerasdk.videoCapture.cameras.vivo.VivoCameraSession;
import com.kwai.camerasdk.videoCapture.cameras.vivo.VivoVideoModeSession;

/**
 * Factory class for CameraSession.
 */
public final class CameraSessionFactory {
  /**
   * Forwards every argument unchanged to Camera2SessionImpl; the Camera2 case of createSession is
   * its only caller here.
   */
  private static Camera2Session createCamera2Session(Camera2Session prevSession, Context context, CameraSession.SessionListener sessionListener, CameraSession.FrameListener frameListener, ResolutionRequest resolutionRequest, CameraConfig config) {
    return new Camera2SessionImpl(prevSession, context, sessionListener, frameListener, resolutionRequest, config);
  }

  public static CameraSession createSession(CameraApiVersion cameraVersion, CameraSession prevSession, Context context, CameraSession.SessionListener sessionListener, CameraSession.FrameListener frameListener, ResolutionRequest resolutionRequest, CameraConfig config) {
    switch (cameraVersion) {
    case kAndroidCameraUnit:
      // Same-family check. For example, switching from a Camera2 session to the camera-unit API
      // stops the Camera2 session here, while a previous CameraUnitSession is passed to the
      // constructor without being stopped. A null prevSession skips both paths.
      CameraUnitSession unitCamera1Session = prevSession instanceof CameraUnitSession ? (CameraUnitSession)prevSession : null;
      if (unitCamera1Session == null && prevSession != null) {
        prevSession.stop();
      }
      return new CameraUnitSession(unitCamera1Session, context, sessionListener, frameListener, resolutionRequest, config);
    case kAndroidCameraVivo:
      VivoCameraSession vivoCamera1Session = prevSession instanceof VivoCameraSession? (VivoCameraSession)prevSession : null;
      if (vivoCamera1Session == null && prevSession != null) {
        prevSession.stop();
      }
      return new VivoVideoModeSession(vivoCamera1Session, context, sessionListener, frameListener, resolutionRequest, config);
    case kAndroidCameraKit:
      CameraKitSession cameraKitSession = prevSession instanceof CameraKitSession ? (CameraKitSession)prevSession : null;
      if (cameraKitSession == null && prevSession != null) {
        prevSession.stop();
      }
      return new CameraKitSessionImpl(cameraKitSession, context, sessionListener, frameListener, resolutionRequest, config);
    case kAndroidCamera2:
      Camera2Session camera2Session = prevSession instanceof Camera2Session ? (Camera2Session)prevSession : null;
      if (camera2Session == null && prevSession != null) {
        prevSession.stop();
      }
      return createCamera2Session(camera2Session, context, sessionListener, frameListener, resolutionRequest, config);
    // Any version not listed above lands here, so the Camera1 implementation is the fallback. A
    // null cameraVersion never reaches a case, because switching on a null enum throws
    // NullPointerException.
    default:
      Camera1Session camera1Session = prevSession instanceof Camera1Session ? (Camera1Session)prevSession : null;
      if (camera1Session == null && prevSession != null) {
        prevSession.stop();
      }
      return new DefaultCameraSessionImpl(camera1Session, context, sessionListener, frameListener, resolutionRequest, config);
    }
  }
}
