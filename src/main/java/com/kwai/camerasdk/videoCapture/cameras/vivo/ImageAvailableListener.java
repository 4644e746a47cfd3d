/*
 * Receives ImageReader image-available callbacks and takes no action on them.
 */
package com.kwai.camerasdk.videoCapture.cameras.vivo;

import android.media.ImageReader;

class ImageAvailableListener implements ImageReader.OnImageAvailableListener {

  @Override
  public void onImageAvailable(ImageReader reader) {
  }
}
