/*
 * Audio processor whose native handle is created during base-class construction and freed on
 * release; native code calls onAudioFrame with a frame and receives whichever frame the subclass
 * returns.
 */
package com.kwai.camerasdk.preprocess;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotation.CalledByNative;
import com.kwai.camerasdk.audio.AudioFrame;
import com.kwai.camerasdk.utils.NativeLibraryLoader;

@Keep
public abstract class AudioProcessor extends AbstractPreProcessor {
  private static final String TAG = "AudioProcessor";

  static {
    NativeLibraryLoader.loadNativeLibrary();
  }

  @Override
  protected long createNativeResource() {
    // Called from the AbstractPreProcessor field initializer, so subclass fields are not yet set
    // when this runs.
    return nativeCreateAudioProcessor();
  }

  @Override
  protected void releaseNativeResource() {
    nativeReleaseAudioProcessor(nativeProcessor);
  }

  private native long nativeCreateAudioProcessor();
  private native void nativeReleaseAudioProcessor(long processor);

  @CalledByNative
  public abstract AudioFrame onAudioFrame(AudioFrame frame);
}
