// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.models.DisplayLayout;

/** The output size and layout a capture renders at. */
public class BaseCameraSession {
    private final int width;
    private final int height;
    private final DisplayLayout displayLayout;
    private boolean takePictureOptions;

    public BaseCameraSession(int width, int height, DisplayLayout displayLayout) {
        this.width = width;
        this.height = height;
        this.displayLayout = displayLayout;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public DisplayLayout getDisplayLayout() { return displayLayout; }
    /** Passed to takePicture as its side flag. */
    public boolean getTakePictureOptions() { return takePictureOptions; }
    public void setTakePictureOptions(boolean options) { takePictureOptions = options; }
}
