// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.mediarecorder;

import com.kwai.camerasdk.models.CaptureImageStats;

/** Told by a recorder when recording or a preview capture starts and stops. */
public interface RecorderController {
    boolean onStartRecordingVideo();
    void onStopRecordingVideo();
    boolean onStartCapturePreview();
    void onStopCapturePreview();
    void updateCaptureImageStats(CaptureImageStats stats);
}
