// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.videoCapture.cameras.camerakit;

import android.content.Context;

/** Huawei CameraKit sessions: this device has no CameraKit service. */
public final class CameraKitSessionImpl {
    public static boolean isSupported(Context context) { return false; }
}
