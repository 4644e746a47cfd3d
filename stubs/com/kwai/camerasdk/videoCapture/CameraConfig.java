// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.models.DaenerysCaptureStabilizationMode;

/** The settings a camera session opens with. */
public class CameraConfig {
    public boolean front;
    public boolean enableHdr;
    public int minFps = 15;
    public int maxFps = 30;
    public boolean stabilizationEnabled;
    public DaenerysCaptureStabilizationMode stabilizationMode = DaenerysCaptureStabilizationMode.kStabilizationModeOff;
}
