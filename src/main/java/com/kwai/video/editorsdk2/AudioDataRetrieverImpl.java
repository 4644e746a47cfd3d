/*
 * Wraps a native audio retriever whose handle is created in the constructor from the path and time
 * offset, and exposes its duration, channel count and sample rate, plus start and cancel. Native
 * code reports progress, errors, cancellation and finish through the NativeEventListener handed
 * over at creation. That listener forwards each event to whatever listener was set with
 * setEventListener. After an error, cancel or finish, a task posted to the main looper frees the
 * native object and zeroes the handle. From then on the getters return -1 and start reports an
 * error instead of starting.
 */
package com.kwai.video.editorsdk2;

import android.os.Handler;
import android.os.Looper;

import com.kwai.annotation.KeepClassWithPublicMembers;

import java.nio.ByteBuffer;

@KeepClassWithPublicMembers
public class AudioDataRetrieverImpl implements AudioDataRetriever {
  /**
   * Zero means there is no native object, either because creation returned 0 or because release
   * already freed it; every native call here is guarded by that check.
   */
  private long nativeHandle;
  private String path;
  private double timeOffset;
  private AudioDataRetrieverImpl.NativeEventListener eventListener;
  private native static long newNativeAudioRetriever(String videoPath,
      double timeOffset, AudioDataRetrieverImpl.NativeEventListener listener);
  private native static double getDuration(long ptr);
  private native static int getChannels(long ptr);
  private native static int getSampleRate(long ptr);
  private native static void start(long ptr, int sampleRate);
  private native static void cancel(long ptr);
  private native static void releaseNativeAudioRetriever(long ptr);

  public AudioDataRetrieverImpl(String path, double timeOffsetSec) {
    this.path = path;
    this.timeOffset = timeOffsetSec;
    // Created before the native object so this same instance can be passed to native code and can
    // later receive the user listener through setEventListener.
    this.eventListener = new AudioDataRetrieverImpl.NativeEventListener();
    this.nativeHandle = AudioDataRetrieverImpl.newNativeAudioRetriever(
        path, timeOffsetSec, this.eventListener);
  }


  @KeepClassWithPublicMembers
  public static final class AudioUnitInfoImpl implements AudioUnitInfo {
    public ByteBuffer pcmData;
    public double timestampSec;
    public int averageAmplitude;

    @Override
    public int getAverageAmplitude() {
      return averageAmplitude;
    }

    @Override
    public ByteBuffer getPcmData() {
      return pcmData;
    }

    @Override
    public double getTimestampSec() {
      return timestampSec;
    }
  }
  @Override
  public double getDuration() {
    if (this.nativeHandle != 0) {
      return AudioDataRetrieverImpl.getDuration(this.nativeHandle);
    }
    // -1 signals that the native object was never created or has been released; getChannels and
    // getSampleRate do the same.
    return -1;
  }

  @Override
  public int getChannels() {
    if (this.nativeHandle != 0) {
      return AudioDataRetrieverImpl.getChannels(this.nativeHandle);
    }
    return -1;
  }

  @Override
  public int getSampleRate() {
    if (this.nativeHandle != 0) {
      return AudioDataRetrieverImpl.getSampleRate(this.nativeHandle);
    }
    return -1;
  }
  @Override
  public void setEventListener(EventListener listener) {
    // Stores the listener on the shared NativeEventListener, so a listener set after construction
    // still receives native callbacks.
    eventListener.setEventListener(listener);
  }

  @Override
  public void start(int sampleRate) {
    if (this.nativeHandle != 0) {
      AudioDataRetrieverImpl.start(this.nativeHandle, sampleRate);
    } else if (this.eventListener != null) {
      this.eventListener.onNativeError(-1,
          "AudioDataRetriever start failed. "
              + "Possibly reason is no reading permission or job finished/erred.");
    }

  }

  @Override
  public void cancel() {
    if (this.nativeHandle != 0) {
      AudioDataRetrieverImpl.cancel(this.nativeHandle);
    }
  }

  private void release() {
    if (this.nativeHandle != 0) {
      AudioDataRetrieverImpl.releaseNativeAudioRetriever(this.nativeHandle);
      // Zeroing the handle makes a second release a no-op and turns later calls into their
      // no-handle branches.
      this.nativeHandle = 0;
    }
  }

  @KeepClassWithPublicMembers
  public class NativeEventListener {
    private AudioDataRetriever.EventListener listener;
    public void onNativeProgress(AudioDataRetrieverImpl.AudioUnitInfoImpl unitInfo, float progress) {
      if (this.listener != null) {
        this.listener.onProgress(unitInfo, progress);
      }
    }
    public void onNativeError(int retCode, String msg) {
      if (this.listener != null) {
        AudioDataRetrieverException ede = new AudioDataRetrieverException(msg,retCode);
        this.listener.onError(ede);
      }
      // Freeing is deferred to the main looper instead of the native object being deleted inside
      // its own callback.
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          release();
        }
      });
    }
    public void onNativeCancel() {
      if (this.listener != null) {
        this.listener.onCancel();
      }
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          release();
        }
      });

    }
    public void onNativeFinish() {
      if (this.listener != null) {
        this.listener.onFinish();
      }
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          release();
        }
      });
    }
    public void setEventListener(AudioDataRetriever.EventListener listener) {
      this.listener = listener;
    }

  }
}
