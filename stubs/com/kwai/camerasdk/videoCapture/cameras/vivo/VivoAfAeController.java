// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.videoCapture.cameras.vivo;

import android.graphics.Rect;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController;

/** Focus and exposure of a vivo session: remembers what was asked. */
public class VivoAfAeController implements AFAEController {
    private final VivoCameraSession session;
    private AFAEMode mode = AFAEMode.Auto;
    private float compensation;
    private boolean exposureLock;

    public VivoAfAeController(VivoCameraSession session) { this.session = session; }

    /** The sensor's active pixel area; unknown here, so empty. */
    public static Rect getActiveArraySize() { return new Rect(); }

    @Override public AFAEMode getAFAEMode() { return mode; }
    @Override public void reset() { mode = AFAEMode.Auto; compensation = 0; exposureLock = false; }
    @Override public void setAFAEAutoMode(boolean enableAutoFace) { mode = AFAEMode.Auto; }
    @Override public void setAFAEMeteringRegions(Rect[] focusRect, int[] sizes, int width, int height, DisplayLayout layout) { mode = AFAEMode.Tap; }
    @Override public void setAFAETapMode() { mode = AFAEMode.Tap; }
    @Override public boolean setAutoExposureLock(boolean lock) { exposureLock = lock; return true; }
    @Override public void setAECompensation(float value) { compensation = Math.max(getMinAECompensation(), Math.min(getMaxAECompensation(), value)); }
    @Override public float getExposureValueStep() { return 1f / 3; }
    @Override public int getMinAECompensation() { return -6; }
    @Override public int getMaxAECompensation() { return 6; }
    @Override public float getAECompensation() { return compensation; }
}
