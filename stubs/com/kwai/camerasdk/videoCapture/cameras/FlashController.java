// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.videoCapture.cameras;

/** Flash control of a camera. */
public interface FlashController {
    enum FlashMode { FLASH_MODE_OFF, FLASH_MODE_ON, FLASH_MODE_AUTO, FLASH_MODE_TORCH }

    FlashMode getFlashMode();
    void setFlashMode(FlashMode mode);
    boolean hasFlash();
    FlashMode[] getSupportedFlashModes();
    void reset();
}
