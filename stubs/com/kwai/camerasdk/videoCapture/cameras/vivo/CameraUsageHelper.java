// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.videoCapture.cameras.vivo;

import com.vivo.vcamera.mode.manager.VModeInfo;

/** Whether another app holds the camera of a vivo mode. */
public final class CameraUsageHelper {
    private static VModeInfo inUse;

    public static synchronized boolean isCameraAvailable(VModeInfo info) { return inUse == null || inUse == info; }
    public static synchronized void releaseCamera(VModeInfo info) { if (inUse == info) inUse = null; }
}
