/*
 * Turns the SDK's autofocus and auto-exposure calls into focus commands on the owning session's
 * camera mode, and remembers the chosen AFAEMode locally, starting at Auto. Each focus command
 * first checks that the session has a created mode and does nothing otherwise. Metering rectangles
 * are mapped through the session's preview matrix, and the largest one is sent as a tap-focus
 * region. Exposure lock and compensation calls change nothing and report false or zero.
 */
package com.kwai.camerasdk.videoCapture.cameras.camerakit;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.utils.Resolution;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;

@TargetApi(Build.VERSION_CODES.P)
public class CameraKitAfaeController implements AFAEController {
  private final CameraKitSession session;

  AFAEMode afaeMode = AFAEMode.Auto;

  CameraKitAfaeController(CameraKitSession session) {
    this.session = session;
  }

  /**
   * mode is null until the session's create callback stores it, and again after stopInternal
   * releases it.
   */
  private boolean isSessionReady() {
    return session != null && session.mode != null;
  }

  private void setAutoFocusMode() {
    session.mode.setFocus(1, null);
  }

  private void applyFocusMode(final AFAEMode mode) {
    // 2 is the tap focus mode, 1 the auto focus mode
    int afMode = 2;
    switch (mode) {
      case Tap:
        break;
      default:
        afMode = 1;
        break;
    }
    session.mode.setFocus(afMode, null);
  }

  @Override
  public AFAEMode getAFAEMode() {
    return afaeMode;
  }

  @Override
  public void reset() {
    afaeMode = AFAEMode.Auto;
  }

  @Override
  public void setAFAEAutoMode(boolean enableAutoFace) {
    if (!isSessionReady()) {
      return;
    }
    Log.d("CameraKitAFAEController", "setAFAEAutoMode enableAutoFace = " + enableAutoFace);
    // reset() only rewrites the field without touching the camera, so after a reset this check
    // returns before any focus command is sent.
    if (afaeMode == AFAEMode.Auto) {
      return;
    }
    afaeMode = AFAEMode.Auto;
    setAutoFocusMode();
    applyFocusMode(afaeMode);
  }

  @Override
  public void setAFAEMeteringRegions(Rect[] focusRect, int[] sizes, int width, int height,
                                     DisplayLayout displayLayout) {
    if (!isSessionReady()) {
      return;
    }
    // Keeps the rectangle with the largest sizes entry, and the strict comparison keeps the
    // earlier index on ties, e.g. sizes {40, 90, 90} picks index 1. sizes must have at least as
    // many entries as focusRect.
    int i = 0;
    int maxIndex = -1;
    int maxSize = 0;
    Rect afRoi = null;
    while (i < focusRect.length) {
      final Matrix matrix =
          session.getPreviewMatrix(new Resolution(width, height), displayLayout);
      final RectF rectF = new RectF();
      matrix.mapRect(rectF, CameraUtils.toRectF(focusRect[i]));
      final Rect activeRect = CameraUtils.toRect(rectF);
      if (maxIndex < 0 || sizes[i] > maxSize) {
        maxIndex = i;
        maxSize = sizes[i];
        afRoi = activeRect;
      }
      ++i;
    }

    // With an empty array afRoi stays null, so tap focus is sent with no region; afaeMode is left
    // unchanged.
    session.mode.setFocus(2, afRoi);
  }

  @Override
  public void setAFAETapMode() {
    if (!isSessionReady()) {
      return;
    }
    // Only the native focus mode changes here; a region is sent separately by
    // setAFAEMeteringRegions.
    if (afaeMode == AFAEMode.Tap) {
      return;
    }
    afaeMode = AFAEMode.Tap;
    applyFocusMode(afaeMode);
  }

  @Override
  public boolean setAutoExposureLock(boolean b) {
    return false;
  }

  @Override
  public void setAECompensation(float i) {

  }

  @Override
  public float getExposureValueStep() {
    return 0;
  }

  @Override
  public int getMinAECompensation() {
    return 0;
  }

  @Override
  public int getMaxAECompensation() {
    return 0;
  }

  @Override
  public float getAECompensation() {
    return 0;
  }
}
