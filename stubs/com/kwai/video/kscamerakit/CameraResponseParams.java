// Stand-in for the KSCameraKit device-configuration SDK (not served by any registry): only the members the code calls.
package com.kwai.video.kscamerakit;

/** The camera settings the server would answer for this device. */
public class CameraResponseParams {
    public int getFps() { return 30; }
    public int getPictureWidth() { return 1440; }
    public int getPictureHeight() { return 1920; }
    public boolean isDisableAdaptedCameraFps() { return false; }
    public boolean isEnableZSL() { return false; }
    public boolean useEglImageTextureReader() { return false; }
    public boolean useYuvOutputForCamera2TakePicture() { return false; }
}
