/*
 * Holds one GlDrawer plus the viewport size and layout to draw with, and draws each non-null frame
 * into a viewport anchored at the origin using the stored size and layout.
 */
package com.kwai.camerasdk.render;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.utils.NativeLibraryLoader;
import com.kwai.camerasdk.video.VideoFrame;

/**
 * The frame drawer
 */
public class FrameDrawer {
    static {
        // Runs once, when the class is first initialized, before any instance builds its GlDrawer.
        NativeLibraryLoader.load();
    }

    private GlDrawer drawer;

    private DisplayLayout layout = DisplayLayout.FIX_WIDTH_HEIGHT;
    private int width = 0;
    private int height = 0;

    public FrameDrawer() {
        drawer = new GlDrawer();
    }

    public void release() {
        if (drawer != null) {
            drawer.destroy();
            // Nulled so that a second release call skips destroy.
            drawer = null;
        }
    }

    /**
     * Draw frame
     *
     * @param frame The frame info
     * @return true if drawn the frame
     */
    public boolean drawFrame(VideoFrame frame) {
        if (frame == null) {
            return false;
        }
        // The viewport spans from (0,0) to the size last passed to setSize; both sides are 0 until
        // then. The false argument is GlDrawer's isFullView.
        drawer.drawFrame(frame, 0, 0, width, height, false, layout);
        return true;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setLayout(DisplayLayout layout) {
        this.layout = layout;
    }


}
