// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.mediarecorder;

import com.kwai.camerasdk.video.VideoFrame;

/** Receives one rendered frame. */
public interface CaptureOneVideoFrameListener {
    void onCaptureOneVideoFrame(VideoFrame frame);
}
