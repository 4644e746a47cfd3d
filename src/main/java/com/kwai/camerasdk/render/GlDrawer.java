package com.kwai.camerasdk.render;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.video.VideoFrame;

/**
 * Wraps one native drawer. The handle from construction is passed to every native call, and
 * destroy frees the native side.
 */
public class GlDrawer {

    private long handle;

    public GlDrawer() {
        handle = nativeCreateDrawer();
    }

    /**
     * Destroy
     */
    public void destroy() {
        nativeDestroy(handle);
    }

    /**
     * Draw frame
     *
     * @param frame      The frame info
     * @param viewport_x The viewport x
     * @param viewport_y The viewport y
     * @param viewport_w The viewport width
     * @param viewport_h The viewport height
     * @param isFullView Whether full view
     * @param layout     The layout
     */
    public void drawFrame(VideoFrame frame, int viewport_x, int viewport_y, int viewport_w, int viewport_h, boolean isFullView, DisplayLayout layout) {
        // The layout is sent to native code as its enum number, so a null layout throws here.
        nativeDrawFrame(handle, frame, viewport_x, viewport_y, viewport_w, viewport_h, isFullView, layout.getNumber());
    }

    private native long nativeCreateDrawer();

    private native void nativeDestroy(long nativeHandle);

    private native void nativeDrawFrame(long nativeHandle, VideoFrame frame, int viewport_x, int viewport_y, int viewport_w, int viewport_h, boolean isFullView, int layout);
}
