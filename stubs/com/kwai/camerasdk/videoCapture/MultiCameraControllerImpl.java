// Stand-in for the camera SDK's multi-camera controller (vivo devices; not served by any registry).
package com.kwai.camerasdk.videoCapture;

import android.content.Context;

import com.kwai.camerasdk.models.DaenerysCaptureConfig;

/** vivo's camera: behaves as the single camera here (this device offers no vivo modes). */
public class MultiCameraControllerImpl extends CameraControllerImpl {
    public MultiCameraControllerImpl(Context context, DaenerysCaptureConfig config, StateListener listener, SwitchCallback switchCallback) {
        super(context, config, listener, null, null, false);
    }
}
