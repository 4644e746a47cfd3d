// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.videoCapture.cameras.vivo;

import com.kwai.camerasdk.videoCapture.cameras.FlashController;

/** Flash of a vivo session: remembers the mode asked for. */
public class VivoFlashController implements FlashController {
    private final VivoCameraSession session;
    private FlashMode mode = FlashMode.FLASH_MODE_OFF;

    public VivoFlashController(VivoCameraSession session) { this.session = session; }

    @Override public FlashMode getFlashMode() { return mode; }
    @Override public void setFlashMode(FlashMode mode) { this.mode = mode; }
    @Override public boolean hasFlash() { return true; }
    @Override public FlashMode[] getSupportedFlashModes() { return FlashMode.values(); }
    @Override public void reset() { mode = FlashMode.FLASH_MODE_OFF; }
}
