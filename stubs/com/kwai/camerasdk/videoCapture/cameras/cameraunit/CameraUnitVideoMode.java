// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.videoCapture.cameras.cameraunit;

import android.content.Context;

import com.kwai.camerasdk.models.CaptureDeviceType;

/** OPPO CameraUnit video mode: this device has no CameraUnit service, so authentication never starts. */
public final class CameraUnitVideoMode {
    private static boolean authenticationStarted;

    public static void startAuthentication(Context context) { authenticationStarted = true; }
    public static boolean isAuthenticationFailed() { return authenticationStarted; }
    public static boolean isSupported(Context context, boolean checkAuthentication) { return false; }
    public static boolean supportsCaptureDeviceType(CaptureDeviceType type, boolean ignoreUltraWide, Context context) { return false; }
}
