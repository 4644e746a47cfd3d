package com.kwai.camerasdk.render;

import android.view.View;

import com.kwai.camerasdk.models.DisplayLayout;

/**
 * Common API of VideoSurfaceView and VideoTextureView. getView returns the view itself.
 */
public interface VideoView {

    /**
     * Get view
     *
     * @return The view
     */
    View getView();

    DisplayLayout getDisplayLayout();

    /**
     * Set render thread
     *
     * @param renderThread The render thread
     */
    void setRenderThread(RenderThread renderThread);

    /**
     * Release resource
     */
    void release();

}
