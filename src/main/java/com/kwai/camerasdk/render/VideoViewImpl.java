/*
 * Keeps the view-side state (bound surface or texture, size, layout, display flag and listener)
 * and replays it onto whichever RenderThread is attached, so a thread set late or swapped in gets
 * the same state. Frames from onFrame create a GlRenderThread on first use if none was set, and
 * only video frames are rendered. The object's own monitor guards the render-thread state,
 * frameLock guards savedFrame, and listenerLock guards the listener and its registration on the
 * render thread.
 */
package com.kwai.camerasdk.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.media.FrameSink;
import com.kwai.camerasdk.media.MediaFrame;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.video.VideoFrame;

class VideoViewImpl implements VideoView, FrameSink, RenderThreadListener {
    private RenderThread renderThread;
    private VideoViewListener listener;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    /**
     * Read and cleared by renderSavedFrame.
     */
    private VideoFrame savedFrame;
    private int width;
    private int height;
    private DisplayLayout layout = DisplayLayout.FIX_WIDTH_HEIGHT;

    /**
     * Defaults to true and is replayed onto every render thread that gets attached.
     */
    private volatile boolean displayEnabled = true;
    /**
     * When true, binding a surface asks the render thread to redraw its last saved frame.
     */
    private volatile boolean renderLastFrame = true;

    private final Object frameLock = new Object();
    private Object listenerLock = new Object();

    public VideoViewImpl() {

    }

    private synchronized void renderSavedFrame() {
        Log.d("VideoViewImpl", "renderSavedVideoFrame");
        VideoFrame frame;
        synchronized (frameLock) {
            // The frame is taken and cleared under frameLock, so it is handed over at most once.
            frame = savedFrame;
            savedFrame = null;
        }

        if (renderThread != null && frame != null) {
            renderThread.onFrameAvailable(frame);
        }
    }

    private void registerRenderThreadListener() {
        // Registration happens under listenerLock, so it cannot interleave with setRenderThread
        // detaching the old thread.
        synchronized (listenerLock) {
            if (renderThread != null) {
                renderThread.setRenderThreadListener(this);
            }
        }
    }

    @Override
    public void onFrame(MediaFrame frame) {
        synchronized (this) {
            if (renderThread == null) {
                // setRenderThread replays the stored surface, size, layout and display flag onto
                // the new GlRenderThread.
                setRenderThread(new GlRenderThread());
            }
        }
        // Media type 0 is a video frame
        if (frame.mediaType() == 0) {
            // The frame goes through renderFrame, which does nothing if no render thread is
            // attached.
            renderFrame((VideoFrame) frame);
        }
    }

    public synchronized void disableDisplay() {
        displayEnabled = false;
        if (renderThread != null) {
            renderThread.setDisplayEnabled(displayEnabled);
        }
    }

    public synchronized void releaseSurface() {
        if (renderThread != null) {
            renderThread.releaseEglSurface();
        }
    }

    public synchronized void renderFrame(VideoFrame frame) {
        if (renderThread != null) {
            renderThread.onFrameAvailable(frame);
        }
    }

    public synchronized void setSize(int width, int height) {
        if (renderThread != null) {
            renderThread.resize(width, height);
        }
        // The size is stored even with no render thread attached, so setRenderThread can replay it
        // later; both sides stay 0 until the first call.
        this.width = width;
        this.height = height;
    }

    public synchronized void enableDisplay() {
        displayEnabled = true;
        if (renderThread != null) {
            renderThread.setDisplayEnabled(displayEnabled);
        }
    }

    @Override
    public DisplayLayout getDisplayLayout() {
        return layout;
    }

    /**
     * Get view
     *
     * @return The view
     */
    @Override
    public View getView() {
        // The owning SurfaceView or TextureView returns itself; this object has no view of its
        // own.
        Log.e("VideoViewImpl", "error : can not use getView()");
        return null;
    }

    public synchronized void setDisplayLayout(DisplayLayout layout) {
        this.layout = layout;
        if (renderThread != null) {
            renderThread.setDisplayLayout(layout);
        }
    }

    public void setListener(VideoViewListener listener) {
        synchronized (listenerLock) {
            this.listener = listener;
        }
        // Called after listenerLock is dropped, because registerRenderThreadListener takes that
        // lock itself.
        registerRenderThreadListener();
    }

    public synchronized void setOnNextFrameRenderedCallback(Runnable callback) {
        // A null callback is ignored, so this cannot clear a callback already set.
        if (callback == null) {
            return;
        }
        if (renderThread != null) {
            renderThread.setOnNextFrameRenderedCallback(callback);
        }
    }

    public synchronized void bindSurface(Surface surface) {
        this.surface = surface;
        if (renderThread != null) {
            renderThread.createEglSurface(surface);
            // Order on bind: create the EGL surface, then redraw the last saved frame, then render
            // savedFrame if one is held.
            if (renderLastFrame) {
                renderThread.drawLastFrame();
            }
            renderSavedFrame();
        }
    }

    public synchronized void bindSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
        if (renderThread != null) {
            renderThread.createEglSurfaceTexture(surfaceTexture);
            if (renderLastFrame) {
                renderThread.drawLastFrame();
            }
            renderSavedFrame();
        }
    }

    @Override
    public void onPreviewSizeChange(int width, int height, int previewWidth, int previewHeight) {
        synchronized (listenerLock) {
            if (listener != null) {
                listener.onPreviewSizeChange(width, height, previewWidth, previewHeight);
            }
        }
    }

    @Override
    public synchronized void release() {
        if (renderThread != null) {
            // The render thread is released but still referenced, so later calls still reach it.
            renderThread.release();
        }
        synchronized (listenerLock) {
            listener = null;
        }
    }

    @Override
    public synchronized void setRenderThread(RenderThread renderThread) {
        synchronized (listenerLock) {
            if (this.renderThread != null) {
                // The old thread only loses this listener here; it is not released.
                this.renderThread.setRenderThreadListener(null);
            }
        }
        this.renderThread = renderThread;
        // Passing null detaches the current thread and skips the replay below.
        if (renderThread == null) {
            return;
        }

        // If both are set, the SurfaceTexture wins over the Surface.
        if (surfaceTexture != null) {
            renderThread.createEglSurfaceTexture(surfaceTexture);
        } else if (surface != null) {
            renderThread.createEglSurface(surface);
        }
        // Sends 0x0 if no size has been set yet.
        renderThread.resize(width, height);
        renderThread.setDisplayLayout(layout);
        // Turns on last-frame saving for each newly attached thread, so a later bindSurface can
        // call drawLastFrame.
        renderThread.enableSaveLastFrame();
        registerRenderThreadListener();
        renderThread.setDisplayEnabled(displayEnabled);
    }
}
