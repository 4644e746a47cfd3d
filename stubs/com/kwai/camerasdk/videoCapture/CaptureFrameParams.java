// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.models.DisplayLayout;

/** A frame capture request: size, layout, flash, and how many frames to mark. */
public class CaptureFrameParams {
    private final int width;
    private final int height;
    private final DisplayLayout displayLayout;
    private boolean disableFlash;
    private boolean enabled;
    public int captureFrameOptions = 1;

    public CaptureFrameParams(int width, int height, DisplayLayout displayLayout) {
        this.width = width;
        this.height = height;
        this.displayLayout = displayLayout;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public DisplayLayout getDisplayLayout() { return displayLayout; }
    public boolean isDisableFlash() { return disableFlash; }
    public void setDisableFlash(boolean disable) { disableFlash = disable; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
