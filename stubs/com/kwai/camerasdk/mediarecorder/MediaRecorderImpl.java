// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.mediarecorder;

import com.kwai.camerasdk.models.CaptureImageMode;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.standin.NativeEngine;
import com.kwai.camerasdk.videoCapture.FrameCaptureListener;

/** A recorder bound to one native recorder handle; captures go to that engine's output. */
public class MediaRecorderImpl implements MediaRecorder2 {
    protected final long nativeRecorder;
    protected RecorderController statesListener;

    public MediaRecorderImpl(long nativeRecorder) { this.nativeRecorder = nativeRecorder; }

    @Override
    public void setStatesListener(RecorderController listener) { statesListener = listener; }

    public RecorderController getStatesListener() { return statesListener; }

    @Override
    public boolean capturePreview(FrameCaptureListener listener, int width, int height, DisplayLayout layout, CaptureImageMode mode) {
        if (listener == null) return false;
        if (statesListener != null) statesListener.onStartCapturePreview();
        return NativeEngine.forHandle(nativeRecorder).capture(listener, width, height, mode);
    }

    /** Like capturePreview; the last argument (whether to wait for the shutter) is not used here. */
    public boolean captureVideoFrame(FrameCaptureListener listener, int width, int height, DisplayLayout layout, CaptureImageMode mode, boolean waitShutter) {
        return capturePreview(listener, width, height, layout, mode);
    }
}
