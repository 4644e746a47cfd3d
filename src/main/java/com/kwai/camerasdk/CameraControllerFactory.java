/*
 * Chooses which CameraController implementation to build from a DaenerysCaptureConfig. The three
 * public methods form a chain of overloads that fill unused arguments with null and end in
 * createCameraControllerFull. That method returns a MultiCameraControllerImpl only when the vendor
 * API version is both requested and supported on the device; otherwise it returns a
 * CameraControllerImpl.
 */
package com.kwai.camerasdk;

import android.content.Context;

import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.render.OpengGL.EglBase;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.CameraControllerImpl;
import com.kwai.camerasdk.videoCapture.MultiCameraControllerImpl;

public class CameraControllerFactory {

    /**
     * No shared EGL context and no switch callback are passed.
     */
    public static CameraController createCameraController(Context context, DaenerysCaptureConfig config, CameraController.StateListener stateListener) {
        return createCameraControllerWithEgl(context, config, stateListener, null);
    }

    public static CameraController createCameraControllerWithEgl(Context context, DaenerysCaptureConfig config, CameraController.StateListener stateListener,
                                                                 EglBase.Context sharedContext) {
        return createCameraControllerFull(context, config, stateListener, sharedContext, null);
    }

    public static CameraController createCameraControllerFull(Context context, DaenerysCaptureConfig config, CameraController.StateListener stateListener,
                                                                 EglBase.Context sharedContext, CameraController.SwitchCallback switchCallback) {
        // Both conditions must hold: the config must ask for the vendor API version, and
        // CameraController.supportApi must accept that version for this context.
        if (isVivoCameraSupported(context, config)) {
            return new MultiCameraControllerImpl(context, config, stateListener, switchCallback);
        }
        // The shared EGL context reaches this branch only; the multi-camera branch ignores it, and
        // the switch callback is used only there.
        return new CameraControllerImpl(context, config, stateListener, null, sharedContext, false);
    }

    private static boolean isVivoCameraSupported(Context context, DaenerysCaptureConfig config) {
        return config.getCameraApiVersion() == CameraApiVersion.kAndroidCameraVivo && CameraController.supportApi(CameraApiVersion.kAndroidCameraVivo, context);
    }

}
