// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.videoCapture.cameras.vivo;

import com.kwai.camerasdk.videoCapture.cameras.ZoomControl;

/** Zoom (the session hands it out as its camera control) of a vivo session: 1x to 4x in 30 steps. */
public class VivoStabilizationController implements ZoomControl {
    private static final float MIN = 1f, MAX = 4f;
    private static final int STEPS = 30;
    private final VivoCameraSession session;
    private float zoom = MIN;
    private ZoomListener listener;

    public VivoStabilizationController(VivoCameraSession session) { this.session = session; }

    @Override public void setZoom(int value) { setZoom(MIN + (MAX - MIN) * Math.min(STEPS, Math.max(0, value)) / STEPS); }
    @Override public void setZoom(float value) {
        float old = zoom;
        zoom = Math.max(MIN, Math.min(MAX, value));
        if (listener != null && old != zoom) listener.onZoomChanged(zoom, old);
    }
    @Override public float getZoom() { return zoom; }
    @Override public void reset() { setZoom(MIN); }
    @Override public float getMinZoom() { return MIN; }
    @Override public float getMaxZoom() { return MAX; }
    @Override public int getMaxZoomSteps() { return STEPS; }
    @Override public boolean isZoomSupported() { return true; }
    @Override public void setOnZoomListener(ZoomListener listener) { this.listener = listener; }
}
