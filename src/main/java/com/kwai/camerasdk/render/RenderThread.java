package com.kwai.camerasdk.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.video.VideoFrame;

/**
 * 渲染线程，负责实现 VideoFrame 的 GL 合成
 */
public interface RenderThread {
    /**
     * Create egl surface.
     *
     * @param surface The surface.
     */
    void createEglSurface(Surface surface);

    /**
     * Create egl surfaceTexture.
     *
     * @param surfaceTexture The surfaceTexture.
     */
    void createEglSurfaceTexture(SurfaceTexture surfaceTexture);

    /**
     * Draw the last saved frame.
     */
    void drawLastFrame();

    /**
     * Enable the save last frame.
     */
    void enableSaveLastFrame();

    /**
     * On frame available.
     *
     * @param frame The frame for rendering.
     */
    void onFrameAvailable(VideoFrame frame);

    /**
     * Release resource
     */
    void release();

    /**
     * Release egl surface
     */
    void releaseEglSurface();

    /**
     * View size change notify
     *
     * @param width  The width
     * @param height The height
     */
    void resize(int width, int height);

    /**
     * Enable or disable display
     *
     * @param isDisplayFullView Whether display is enabled
     */
    void setDisplayEnabled(boolean isDisplayFullView);

    /**
     * Update frame display layout
     *
     * @param layout The layout
     */
    void setDisplayLayout(DisplayLayout layout);

    /**
     * Set the callback when the frame displays completed
     *
     * @param runnable The runnable callback
     */
    void setOnNextFrameRenderedCallback(Runnable runnable);

    /**
     * Passing null detaches the listener, as VideoViewImpl does before switching render threads.
     * GlRenderThread ignores this call, while NativeRenderThread forwards it.
     */
    void setRenderThreadListener(RenderThreadListener listener);
}
