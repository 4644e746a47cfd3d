// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.mediarecorder;

import com.kwai.camerasdk.models.CaptureImageMode;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.videoCapture.FrameCaptureListener;

/** One of the engine's recorders: captures rendered frames as bitmaps. */
public interface MediaRecorder2 {
    void setStatesListener(RecorderController listener);

    boolean capturePreview(FrameCaptureListener listener, int width, int height, DisplayLayout layout, CaptureImageMode mode);
}
