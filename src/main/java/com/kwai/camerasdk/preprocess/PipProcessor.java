/*
 * Picture-in-picture processor whose native handle is created during base-class construction and
 * freed on release. It forwards a window rectangle and individual video frames to native code.
 */
package com.kwai.camerasdk.preprocess;

import android.graphics.RectF;

import androidx.annotation.Keep;

import com.kwai.camerasdk.video.VideoFrame;

@Keep
public class PipProcessor extends AbstractPreProcessor {
  private final static String TAG = "PipProcessor";

  @Override
  protected long createNativeResource() {
    return nativeCreatePipProcessor();
  }

  @Override
  protected void releaseNativeResource() {
    nativeReleasePipProcessor(nativeProcessor);
  }

  public void setWindowRect(RectF rect) {
    // RectF edges are converted to an origin plus a size: a rect from (10,20) to (110,80) is sent
    // as left 10, top 20, width 100 and height 60.
    nativeSetWindowRect(nativeProcessor, rect.left, rect.top, rect.width(), rect.height());
  }

  public void onVideoFrame(VideoFrame frame) {
    nativeOnVideoFrame(nativeProcessor, frame);
  }

  private native long nativeCreatePipProcessor();
  private native void nativeReleasePipProcessor(long nativeProcessor);
  private native void nativeSetWindowRect(long nativeProcessor, float left, float top, float width, float height);
  private native void nativeOnVideoFrame(long nativeProcessor, VideoFrame frame);
}
