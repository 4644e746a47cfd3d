/*
 * Abstract receiver of video frames from native code, which also forwards a front-mirror flag to
 * that native instance.
 */
package com.kwai.camerasdk;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotations.CalledByNative;
import com.kwai.camerasdk.video.VideoFrame;

@Keep
public abstract class MediaCallback {

    /**
     * Native handle set by native code through setNativeInstance; setFrontMirror passes it back,
     * so mirroring should be set only after native code has assigned it.
     */
    private long instance;

    @CalledByNative
    private void setNativeInstance(long instance) {
        this.instance = instance;
    }

    public void setFrontMirror(boolean mirror){
        isFrontMirror = mirror;
        nativeSetFrontMirror(instance,mirror);
    }

    native void nativeSetFrontMirror(long handle,boolean isFrontMirror);

    private boolean isFrontMirror = true;

    @CalledByNative
    protected abstract void onVideoFrame(VideoFrame videoFrame);
}
