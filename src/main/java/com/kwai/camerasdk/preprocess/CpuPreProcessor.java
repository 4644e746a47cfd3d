/*
 * CPU video processor that creates its native handle in its own constructors, with or without an
 * options string, and receives frames from native code through onVideoFrame.
 */
package com.kwai.camerasdk.preprocess;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotation.CalledByNative;
import com.kwai.camerasdk.video.VideoFrame;

@Keep
public abstract class CpuPreProcessor extends AbstractPreProcessor {
  private final static String TAG = "CpuPreProcessor";

  public CpuPreProcessor() {
    nativeProcessor = nativeCreateCpuPreProcessor(null);
  }

  @Override
  protected void releaseNativeResource() {
    nativeReleaseCpuPreProcessor(nativeProcessor);
  }

  @Override
  protected long createNativeResource() {
    // Returning 0 leaves the base-class handle at 0 until a constructor body overwrites it with
    // the created handle.
    return 0;
  }

  public CpuPreProcessor(String Options) {
    nativeProcessor = nativeCreateCpuPreProcessor(Options);
  }

    private native long nativeCreateCpuPreProcessor(String Options);
    private native void nativeReleaseCpuPreProcessor(long Processor);

  @CalledByNative
  public abstract void onVideoFrame(VideoFrame frame);
}
