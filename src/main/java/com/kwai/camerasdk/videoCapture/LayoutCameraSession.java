/*
 * Base camera session extended with an on/off flag that starts true; this class only stores the
 * flag and never reads it itself.
 */
package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.models.DisplayLayout;

public class LayoutCameraSession extends BaseCameraSession {

  private boolean enabled = true;

  public LayoutCameraSession(int width, int height, DisplayLayout dispLayout) {
    super(width, height, dispLayout);
  }

  public boolean getEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
