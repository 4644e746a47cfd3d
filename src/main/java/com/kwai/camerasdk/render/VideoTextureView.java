/*
 * A TextureView that displays video frames by handing all work to a VideoViewImpl. The
 * SurfaceTextureListener callbacks drive the surface lifecycle: availability binds the
 * SurfaceTexture and then takes the same path as a size change, each size change passes the new
 * size and re-enables display, and destruction releases the EGL surface. Frames arriving through
 * FrameSink go straight to the impl. Unlike the SurfaceView variant, this class also exposes
 * disableDisplay.
 */
package com.kwai.camerasdk.render;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.media.FrameSink;
import com.kwai.camerasdk.media.MediaFrame;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.utils.NativeLibraryLoader;

/**
 * TextureView exists from API level 14.
 */
@TargetApi(14)
public class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener, FrameSink, VideoView {
    static {
        NativeLibraryLoader.load();
    }

    /**
     * Holds the render thread and all view state; this view adds only the texture callbacks.
     */
    private VideoViewImpl impl = new VideoViewImpl();

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListener();
    }

    public VideoTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerListener();
    }

    @Override
    public View getView() {
        return this;
    }

    private void registerListener() {
        // Both constructors register this view as its own texture listener.
        setSurfaceTextureListener(this);
    }

    @Override
    public void onFrame(MediaFrame frame) {
        impl.onFrame(frame);
    }

    public void disableDisplay() {
        impl.disableDisplay();
    }

    public void enableDisplay() {
        impl.enableDisplay();
    }

    @Override
    public DisplayLayout getDisplayLayout() {
        return impl.getDisplayLayout();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.d("VideoTextureView", "onSurfaceTextureAvailable width = " + width + " height = " + height
                + " surfaceTexture = " + surface.toString());
        impl.bindSurfaceTexture(surface);
        // Reuses the size-change path, so the first size reaches the renderer and display is
        // enabled the same way as for later resizes.
        onSurfaceTextureSizeChanged(surface, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d("VideoTextureView", "onSurfaceTextureDestroyed");
        impl.releaseSurface();
        // Returning false tells TextureView not to release the SurfaceTexture itself after this
        // callback.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.d("VideoTextureView", "onSurfaceTextureSizeChanged width = " + width + " height = " + height
                + " surfaceTexture = " + surface.toString());
        impl.setSize(width, height);
        enableDisplay();
    }

    /**
     * Nothing is done per texture update; frames are pushed through onFrame instead.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void release() {
        impl.release();
    }

    public void setDisplayLayout(DisplayLayout layout) {
        impl.setDisplayLayout(layout);
    }

    public void setListener(VideoViewListener listener) {
        impl.setListener(listener);
    }

    public void setOnNextFrameRenderedCallback(Runnable callback) {
        impl.setOnNextFrameRenderedCallback(callback);
    }

    /**
     * Set Render thread
     *
     * @param renderThread The render thread
     */
    @Override
    public void setRenderThread(RenderThread renderThread) {
        impl.setRenderThread(renderThread);
    }
}
