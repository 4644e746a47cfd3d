/*
 * Crop-and-flip processor that creates its native handle during base-class construction and frees
 * it on release; the other native methods take that handle plus a width, an aspect ratio, or a
 * mirror, flip or preserve flag.
 */
package com.kwai.camerasdk.preprocess;

public class CropAndFlipProcessor extends AbstractPreProcessor {
  @Override
  protected long createNativeResource() {
    // Runs from the base-class field initializer, so the handle is set before any subclass
    // constructor code runs.
    return nativeCreateCropAndFlipProcessor();
  }

  @Override
  protected void releaseNativeResource() {
    nativeReleaseCropAndFlipProcessor(nativeProcessor);
  }

  private native long nativeCreateCropAndFlipProcessor();
  private native void nativeReleaseCropAndFlipProcessor(long processor);
  /**
   * Width and aspect ratio are passed as floats, and every other setting is a boolean; each call
   * also carries the handle as its first argument.
   */
  private native void nativeSetWidth(long nativeCropAndFlipProcessor, float width);
  private native void nativeSetAspectRatio(long nativeCropAndFlipProcessor, float aspectRatio);
  private native void nativeSetShouldPreserveWidth(long nativeCropAndFlipProcessor, boolean preserveWidth);
  private native void nativeSetShouldMaintainAspectRatio(long nativeCropAndFlipProcessor, boolean maintainAspectRatio);
  private native void nativeSetShouleKeepMirror(long nativeCropAndFlipProcessor, boolean shouldKeepMirror);
  private native void nativeSetShouldKeepVerticalFlip(long nativeCropAndFlipProcessor, boolean ShouldKeepVerticalFlip);
  private native void nativeSetMirror(long nativeCropAndFlipProcessor, boolean mirror);
  private native void nativeSetVerticalFlip(long nativeCropAndFlipProcessor, boolean verticalFlip);
}
