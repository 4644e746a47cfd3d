/*
 * Wraps a native media source created from a camera handle and forwards each video or audio frame
 * to it while it is enabled and not destroyed. Every public method is synchronized on the
 * instance, so a send in progress finishes before destroy runs, and any send after destroy is
 * dropped.
 */
package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.audio.AudioFrame;
import com.kwai.camerasdk.video.VideoFrame;

public class DaenerysFrameObserver {
    private final long nativeSource;
    private volatile boolean destroyed;
    /**
     * Starts true; the send methods drop frames whenever it is false.
     */
    private volatile boolean enabled = true;

    public DaenerysFrameObserver(long camera) {
        this.nativeSource = nativeCreateMediaSource(camera);
        this.destroyed = false;
    }

    /**
     * The flag is set only after the native source is destroyed, but the shared lock keeps any
     * send from running between those two steps.
     */
    public synchronized void destroy() {
        nativeDestroyMediaSource(nativeSource);
        this.destroyed = true;
    }

    public synchronized void sendVideoFrame(VideoFrame frame) {
        if ((!destroyed) && enabled) {
            nativeOnVideoFrameCaptured(nativeSource, frame);
        }
    }

    public synchronized void sendAudioFrame(AudioFrame frame) {
        if ((!destroyed) && enabled) {
            nativeOnAudioFrameCaptured(nativeSource, frame);
        }
    }

    private native long nativeCreateMediaSource(long camera);
    private native void nativeDestroyMediaSource(long source);
    private native void nativeOnVideoFrameCaptured(long source, VideoFrame frame);
    private native void nativeOnAudioFrameCaptured(long source, AudioFrame frame);
}
