/*
 * Video data-extraction processor. The constructor creates the native handle from the extract
 * type's number, and the setters pass the trigger mode and the front-mirror choice to native code.
 * extractOneFrame calls the native single-frame extraction, and native code delivers frames to
 * onReceiveRawData.
 */
package com.kwai.camerasdk.preprocess;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotation.CalledByNative;
import com.kwai.camerasdk.models.DataExtractTriggerMode;
import com.kwai.camerasdk.models.DataExtractType;
import com.kwai.camerasdk.video.VideoFrame;

@Keep
public abstract class DataExtractProcessor extends AbstractPreProcessor {
  private final static String TAG = "DataExtractProcessor";

  public DataExtractProcessor(DataExtractType type) {
    // The enum is passed as its number; a null type throws before any handle is created.
    nativeProcessor = nativeCreateDataExtractProcessor(type.getNumber());
  }

  public void setTriggerMode(DataExtractTriggerMode triggerMode) {
    nativeSetTriggerMode(nativeProcessor, triggerMode.getNumber());
  }

  public void mirrorFront(boolean isMirror) {
    nativeSetFrontMirror(nativeProcessor, isMirror);
  }

  public void extractOneFrame() {
    nativeExtractOneFrame(nativeProcessor);
  }

  @Override
  protected long createNativeResource() {
    // Returns 0 so the base initializer leaves the handle at 0; the constructor above then assigns
    // the real one.
    return 0;
  }

  @Override
  protected void releaseNativeResource() {
    nativeReleaseDataExtractProcessor(nativeProcessor);
  }

  private native long nativeCreateDataExtractProcessor(int type);
  private native void nativeSetTriggerMode(long nativeProcessor, int triggerMode);
  private native void nativeSetFrontMirror(long nativeProcessor, boolean isMirror);
  private native void nativeExtractOneFrame(long nativeProcessor);
  private native void nativeReleaseDataExtractProcessor(long nativeProcessor);

  @CalledByNative
  public abstract void onReceiveRawData(VideoFrame frame);
}
