/*
 * Watermark processor whose native handle is created during base-class construction and freed on
 * release. Its native methods take that handle with a frame, canvas size, region, hidden flag,
 * scale, rotation, position mode or start point.
 */
package com.kwai.camerasdk.preprocess;

import com.kwai.camerasdk.video.VideoFrame;

public class WaterMarkProcessor extends AbstractPreProcessor {
  @Override
  protected long createNativeResource() {
    return nativeCreateWaterMarkProcessor();
  }

  @Override
  protected void releaseNativeResource() {
    nativeReleaseWaterMarkProcessor(nativeProcessor);
  }

  private native long nativeCreateWaterMarkProcessor();
  private native void nativeReleaseWaterMarkProcessor(long processor);
  private native void nativeOnVideoFrame(long nativeProcessor, VideoFrame frame);
  private native void nativeSetCanvasSize(long nativeProcessor, int width, int height);
  /**
   * The region is given as four integer edges, while the start point below uses float coordinates.
   */
  private native void nativeSetWaterMarkRegion(long nativeProcessor,int left, int top, int right, int bottom);
  private native void nativeSetHidden(long nativeProcessor, boolean hidden);
  private native void nativeSetScale(long nativeProcessor, float scale);
  private native void nativeSetRotation(long nativeProcessor, int rotation);
  private native void nativeSetUseRelativePosition(long nativeProcessor, boolean isRelative);
  private native void nativeSetStartPoint(long nativeProcessor, float x, float y);
}
