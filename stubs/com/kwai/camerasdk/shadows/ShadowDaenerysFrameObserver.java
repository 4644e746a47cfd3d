// Stand-in for the camera SDK's missing native library: a Robolectric shadow serving the native
// methods of the project's DaenerysFrameObserver; frames go to the pipeline's NativeEngine.
package com.kwai.camerasdk.shadows;

import com.kwai.camerasdk.standin.NativeEngine;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.DaenerysFrameObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DaenerysFrameObserver.class)
public class ShadowDaenerysFrameObserver {
    @Implementation
    protected long nativeCreateMediaSource(long camera) { return camera; }

    @Implementation
    protected void nativeOnVideoFrameCaptured(long source, VideoFrame frame) { NativeEngine.forHandle(source).onVideoFrame(frame); }
}
