/*
 * Turns frames sent from native code into bitmaps and hands each bitmap to a registered listener,
 * together with the frame's extract characteristic, extract type and rotation. The native handle
 * is made in the constructor and freed on release.
 */
package com.kwai.camerasdk.preprocess;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotation.CalledByNative;
import com.kwai.camerasdk.DaenerysUtils;
import com.kwai.camerasdk.video.VideoFrame;

@Keep
public class DynamicExtractFrameProcessor extends AbstractPreProcessor {
  private final static String TAG = "DynamicExtractProcessor";
  /**
   * Set through setDynamicExtractFrameListener; while it is null, frames arriving from native code
   * are ignored.
   */
  private ExtractFrameListener dynamicExtractFrameListener;

  public DynamicExtractFrameProcessor() {
    nativeProcessor = nativeCreateDynamicExtractFrameProcessor();
  }

  @Override
  protected long createNativeResource() {
    return 0;
  }

  @Override
  protected void releaseNativeResource() {
    nativeReleaseDynamicExtractFrameProcessor(nativeProcessor);
  }

  @CalledByNative
  private void onReceiveOriginalData(VideoFrame frame) {
    if(dynamicExtractFrameListener != null) {
      // A null frame still reaches the listener, as a null bitmap, a null characteristic, and zero
      // for both type and rotation.
      Bitmap bitmap = null;
      if(frame != null){
        // For type 4 the frame's own bitmap field is used directly; any other type is converted by
        // DaenerysUtils.toBitmap.
        if(frame.type == 4) {
          bitmap = frame.bitmap;
        } else {
          bitmap = DaenerysUtils.toBitmap(frame);
        }
        // discard bitmaps with empty dimensions
        if(bitmap != null && (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0)) {
          bitmap = null;
        }
      }
      // Characteristic, type and rotation come from the frame attributes, when a frame exists,
      // whether or not bitmap is null.
      dynamicExtractFrameListener.onExtractedFrame(bitmap
          , frame != null ? frame.attributes.getExtractFrameCharacteristic() : null
          , frame != null ? frame.attributes.getExtractFrameType() : 0
          , frame != null ? frame.attributes.getTransform().getRotation() : 0);
    }
  }

  private native long nativeCreateDynamicExtractFrameProcessor();
  private native void nativeReleaseDynamicExtractFrameProcessor(long nativeProcessor);

  public void setDynamicExtractFrameListener(ExtractFrameListener listener) {
    this.dynamicExtractFrameListener = listener;
  }
  public interface ExtractFrameListener {
    void onExtractedFrame(Bitmap bitmap, String characteristic, int extractFrameType, int rotation);
  }

}
