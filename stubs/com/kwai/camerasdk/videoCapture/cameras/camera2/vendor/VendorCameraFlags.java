// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.videoCapture.cameras.camera2.vendor;

/** Which vendor camera features this device has: none here, as on a plain Android phone. */
public final class VendorCameraFlags {
    public static boolean adjustFaceDetectConfig = false;

    public static boolean isEnabled() { return false; }
    public static boolean isVariantOne() { return false; }
    public static boolean isVariantTwo() { return false; }
    public static boolean supportsCameraUnit() { return false; }
    public static boolean needsCameraUnitAuthentication() { return false; }
}
