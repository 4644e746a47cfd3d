// Stand-in for the KSCameraKit device-configuration SDK (not served by any registry): only the members the code calls.
package com.kwai.video.kscamerakit;

import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.GLSyncTestResult;

/** The device's camera and engine settings. */
public class KSCameraKitConfig {
    private final CameraResponseParams cameraResponseParams = new CameraResponseParams();

    public int getPreviewWidth() { return 720; }
    public int getPreviewHeight() { return 1280; }
    public CameraApiVersion getCameraApiVersion() { return CameraApiVersion.kAndroidCamera1; }
    public CameraResponseParams getCameraResponseParams() { return cameraResponseParams; }
    public GLSyncTestResult getGlSyncTestResult() { return GLSyncTestResult.kGLSyncNotTested; }
    public boolean isUseHWEncode() { return true; }

    /** A fresh builder each time, so callers' changes stay their own. */
    public DaenerysConfig.Builder getDaenerysConfigBuilder() { return DaenerysConfig.newBuilder(); }

    public DaenerysCaptureConfig.Builder getDaenerysCaptureConfigBuilder() {
        return DaenerysCaptureConfig.newBuilder().setResolutionWidth(getPreviewWidth()).setResolutionHeight(getPreviewHeight()).setTargetFps(cameraResponseParams.getFps());
    }
}
