/*
 * Keeps the flash mode requested through the SDK and forwards each change to the session's camera
 * mode as a native integer. The mode starts as off, and the supported list stays empty until
 * reset() converts the list read from the session's mode characteristics, so reset() needs those
 * characteristics to be loaded.
 */
package com.kwai.camerasdk.videoCapture.cameras.camerakit;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.videoCapture.cameras.FlashController;

@TargetApi(Build.VERSION_CODES.P)
public class CameraKitFlashController implements FlashController {
  private final CameraKitSession session;

  private FlashMode flashMode = FlashMode.FLASH_MODE_OFF;
  private FlashMode[] supportedModes = new FlashMode[]{};

  CameraKitFlashController(CameraKitSession session) {
    this.session = session;
  }

  // Native values: 0 auto, 1 off, 2 on, 3 torch
  private FlashMode toFlashMode(int flashvalue) {
    switch (flashvalue) {
      case 0:
        return FlashMode.FLASH_MODE_AUTO;
      case 1:
        return FlashMode.FLASH_MODE_OFF;
      case 2:
        return FlashMode.FLASH_MODE_ON;
      case 3:
        return FlashMode.FLASH_MODE_TORCH;
      // Unknown native values are reported as off.
      default:
        return FlashMode.FLASH_MODE_OFF;
    }
  }

  private int toNativeFlashValue(FlashMode mode) {
    switch (mode) {
      case FLASH_MODE_AUTO:
        return 0;
      case FLASH_MODE_ON:
        return 2;
      case FLASH_MODE_TORCH:
        return 3;
      default:
        return 1;
    }
  }

  @NonNull
  @Override
  public FlashMode getFlashMode() {
    return flashMode;
  }

  @Override
  public void setFlashMode(@NonNull FlashMode newMode) {
    // The cached value starts at off, so a first request for off sends nothing to the camera.
    if (flashMode == newMode) {
      return;
    }
    flashMode = newMode;
    // session.mode is used without a null check, so this call needs a created mode.
    session.mode.setFlashMode(toNativeFlashValue(newMode));
  }

  @NonNull
  @Override
  public boolean hasFlash() {
    return true;
  }

  @NonNull
  @Override
  public FlashMode[] getSupportedFlashModes() {
    return supportedModes;
  }

  @Override
  public void reset() {
    int[] nativeModes = session.modeCharacteristics.getSupportedFlashMode();
    // A null or empty native list leaves an empty array rather than null; otherwise order and
    // duplicates are kept, e.g. {1, 2, 0} becomes OFF, ON, AUTO.
    if (nativeModes != null && nativeModes.length > 0) {
      supportedModes = new FlashMode[nativeModes.length];
      for (int i = 0; i < nativeModes.length; i++) {
        supportedModes[i] = toFlashMode(nativeModes[i]);
      }
    } else {
      supportedModes = new FlashMode[]{};
    }
  }
}
