/*
 * GL video processor whose constructors create the native handle, optionally with an options
 * string. Native code calls onDraw with a frame and a texture id, and calls onRenderThreadDestroy
 * when the render thread is destroyed. post hands Runnables to native code for the GL thread, and
 * both post and setExternalFilterEnabled return early once the processor is released.
 */
package com.kwai.camerasdk.preprocess;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotation.CalledByNative;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.utils.Resolution;
import com.kwai.camerasdk.video.VideoFrame;

@Keep
public abstract class GlPreProcessor extends AbstractPreProcessor {
  private final static String TAG = "GlPreProcessor";

  public GlPreProcessor() {
    nativeProcessor = nativeCreateGlPreProcessor(null);
  }

  public GlPreProcessor(String Options) {
    nativeProcessor = nativeCreateGlPreProcessor(Options);
  }

  /**
   * 动态设置外部滤镜开关
   * @param enable 是否开启滤镜
   */
  public void setExternalFilterEnabled(boolean enable) {
    if (released()) {
      return;
    }
    nativeSetExternalFilterEnabled(nativeProcessor, enable);
  }

  @Override
  protected void releaseNativeResource() {
    nativeReleaseGlPreProcessor(nativeProcessor);
  }

  /**
   * 获取最后一帧的尺寸
   * @return 最后一帧的尺寸
   */
  public Resolution getLastFrameSize() {
    // Builds the size from two separate native queries on the current handle, width first and then
    // height.
    return new Resolution(nativeGetFrameWidth(nativeProcessor), nativeGetFrameHeight(nativeProcessor));
  }

  @CalledByNative
  public abstract void onDraw(VideoFrame frame, int textureId);

  @CalledByNative
  public abstract void onRenderThreadDestroy();

  /**
   * 把任务push到GL线程
   */
  protected void post(Runnable runnable) {
    if (runnable == null) {
      Log.e(TAG, "post: wrong arg runnable is null");
      return;
    }
    if (released()) {
      Log.e(TAG, "native processor already released");
      return;
    }
    // The Runnable object itself is passed to native code along with the handle, and running it is
    // left to the native side.
    nativePostRunnableToGlThread(nativeProcessor, runnable);
  }

  @Override
  protected long createNativeResource() {
    // Returns 0 because the constructors, which run after the base initializer, set the real
    // handle.
    return 0;
  }

  private native long nativeCreateGlPreProcessor(String Options);
  private native void nativeReleaseGlPreProcessor(long glPreProcessor);
  private native void nativeSetExternalFilterEnabled(long nativeProcessor, boolean enable);
  private native void nativePostRunnableToGlThread(long nativePreProcessor, Runnable runnable);
  private native int nativeGetFrameWidth(long nativePreProcessor);
  private native int nativeGetFrameHeight(long nativePreProcessor);
}
