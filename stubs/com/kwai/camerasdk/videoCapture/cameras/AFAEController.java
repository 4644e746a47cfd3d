// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.videoCapture.cameras;

import android.graphics.Rect;

import com.kwai.camerasdk.models.DisplayLayout;

/** Auto-focus and auto-exposure control of a camera. */
public interface AFAEController {
    enum AFAEMode { Auto, Tap }

    AFAEMode getAFAEMode();
    void reset();
    void setAFAEAutoMode(boolean enableAutoFace);
    void setAFAEMeteringRegions(Rect[] focusRect, int[] sizes, int width, int height, DisplayLayout displayLayout);
    void setAFAETapMode();
    boolean setAutoExposureLock(boolean lock);
    void setAECompensation(float value);
    float getExposureValueStep();
    int getMinAECompensation();
    int getMaxAECompensation();
    float getAECompensation();
}
