/*
 * A SurfaceView that displays video frames by handing all work to a VideoViewImpl. The
 * SurfaceHolder callbacks drive the surface lifecycle: creation binds the holder's Surface, each
 * change passes the new size and re-enables display, and destruction releases only the EGL
 * surface. Frames arriving through FrameSink go straight to the impl, which creates a render
 * thread on first use if none was set.
 */
package com.kwai.camerasdk.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.media.FrameSink;
import com.kwai.camerasdk.media.MediaFrame;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.utils.NativeLibraryLoader;

public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback, FrameSink, VideoView {
    static {
        NativeLibraryLoader.load();
    }

    /**
     * Holds the render thread and all view state; this view adds only the surface callbacks.
     */
    private VideoViewImpl impl = new VideoViewImpl();

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers this view for its own surface lifecycle events; both constructors do this.
        getHolder().addCallback(this);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        getHolder().addCallback(this);
    }

    @Override
    public View getView() {
        // Returns this view, because the shared impl has no view of its own.
        return this;
    }

    @Override
    public void onFrame(MediaFrame frame) {
        impl.onFrame(frame);
    }

    /**
     * Enable display
     */
    public void enableDisplay() {
        impl.enableDisplay();
    }

    @Override
    public DisplayLayout getDisplayLayout() {
        return impl.getDisplayLayout();
    }

    /**
     * Release
     */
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

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d("VideoSurfaceView", "surface changed: " + format + "size: " + width + "x" + height);
        impl.setSize(width, height);
        // Display is turned back on at every size change, including the first one after creation.
        enableDisplay();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d("VideoSurfaceView", "surface created: ");
        impl.bindSurface(holder.getSurface());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the EGL surface is dropped; the render thread stays attached until release is
        // called.
        impl.releaseSurface();
    }
}
