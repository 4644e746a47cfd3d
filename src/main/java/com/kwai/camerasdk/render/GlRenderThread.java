package com.kwai.camerasdk.render;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.render.OpengGL.EglBase;
import com.kwai.camerasdk.utils.ThreadUtils;
import com.kwai.camerasdk.video.VideoFrame;

import java.util.concurrent.CountDownLatch;

/**
 * GL render thread.
 * <p>
 * This class will render 2d {@link VideoFrame} to Surface
 */
public class GlRenderThread implements RenderThread {
    /**
     * handlerLock guards handler. frameLock guards the single pending-frame slot shared between
     * callers and the render thread.
     */
    private final Object handlerLock = new Object();
    private Handler handler;
    private EglBase eglBase;
    /**
     * When false, SurfaceBinder creates a pbuffer surface if no real one is set, so the context
     * can still be made current.
     */
    private boolean displayEnabled;

    private final Object frameLock = new Object();
    private VideoFrame pendingFrame = null;
    private FrameDrawer frameDrawer;
    private Runnable frameRenderedCallback = null;

    public GlRenderThread() {
        frameDrawer = new FrameDrawer();
        // Starts the render thread with a non-shared context, default config and display enabled.
        initEgl(null, EglBase.DEFAULT_CONFIG);
    }

    /**
     * Internal bind surface
     *
     * @param surface The surface object
     */
    private void bindSurface(Object surface) {
        // The surface is stored before the binder is posted. The binder reads the latest value
        // when it runs, so several binds queued before it runs use only the last surface.
        surfaceBinder.setSurface(surface);
        post(surfaceBinder);
    }

    /**
     * Create EGL surface
     *
     * @param surface The surface
     */
    @Override
    public void createEglSurface(Surface surface) {
        bindSurface(surface);
    }

    /**
     * Create EGL surface
     *
     * @param surfaceTexture The surfaceTexture
     */
    @Override
    public void createEglSurfaceTexture(SurfaceTexture surfaceTexture) {
        bindSurfaceTexture(surfaceTexture);
    }

    /**
     * Bind texture
     *
     * @param surfaceTexture The surface texture
     */
    public void bindSurfaceTexture(SurfaceTexture surfaceTexture) {
        bindSurface(surfaceTexture);
    }

    /**
     * Init EGL
     *
     * @param sharedContext The shared context
     * @param configAttributes The config attribute
     */
    public void initEgl(final EglBase.Context sharedContext, final int[] configAttributes) {
        initRenderThread(sharedContext, configAttributes, true);
    }

    /**
     * Init render thread with shared context
     *
     * @param sharedContext    The shared context
     * @param configAttributes The config attribute
     * @param displayEnabled   Enable display
     */
    public void initRenderThread(final EglBase.Context sharedContext, final int[] configAttributes, boolean displayEnabled) {
        synchronized (handlerLock) {
            if (handler != null) {
                // Tear down the previous EGL context and quit its thread before starting a new one.
                final Looper previousLooper = handler.getLooper();
                ThreadUtils.runOnHandlerAndWait(handler, new Runnable() {
                    @Override
                    public void run() {
                        if (eglBase != null) {
                            eglBase.detachCurrent();
                            eglBase.release();
                            eglBase = null;
                        }
                        previousLooper.quit();
                    }
                });
            }
            final HandlerThread renderThread = new HandlerThread("GLRenderThread");
            renderThread.start();
            handler = new Handler(renderThread.getLooper());
            this.displayEnabled = displayEnabled;

            // Blocks until eglBase exists on the render thread, so every task posted after this
            // sees it.
            ThreadUtils.runOnHandlerAndWait(handler, new Runnable() {
                @Override
                public void run() {
                    if (sharedContext == null) {
                        eglBase = EglBase.create(configAttributes);
                    } else {
                        eglBase = EglBase.createWithSharedContext(sharedContext, configAttributes);
                    }
                }
            });

            // Attach EGL surface to render thread
            handler.post(surfaceBinder);
        }
    }

    /**
     * Post task to render thread
     *
     * @param runnable The task
     */
    public void post(Runnable runnable) {

        // Once release has cleared handler, posts are silently dropped.
        synchronized (handlerLock) {
            if (handler != null) {
                handler.post(runnable);
            }
        }
    }

    /**
     * release surface then run the callback
     *
     * @param callback The callback
     */
    public void releaseSurfaceThen(final Runnable callback) {
        // The surface is cleared first so a later binder run cannot recreate it.
        surfaceBinder.setSurface(null);
        synchronized (handlerLock) {
            if (handler != null) {
                // Pending binder runs are removed, and the release task goes to the front so it runs
                // before queued draws.
                handler.removeCallbacks(surfaceBinder);
                handler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        if (eglBase != null) {
                            eglBase.detachCurrent();
                            eglBase.releaseSurface();
                        }
                        callback.run();
                    }
                });
                return;
            }
        }
        callback.run();
    }

    /**
     * The Frame process callback
     *
     * @param frame The frame
     */
    @Override
    public void onFrameAvailable(VideoFrame frame) {
        VideoFrame previousFrame;

        // Only one frame waits at a time. A new clone replaces any frame not yet drawn.
        synchronized (frameLock) {
            previousFrame = pendingFrame;
            pendingFrame = frame.clone();
        }

        // Each call posts a task, but tasks that find the slot empty draw nothing. For example,
        // three frames arriving before the thread runs give one draw of the third frame and two
        // empty tasks.
        post(new Runnable() {
            @Override
            public void run() {
                // Returning here leaves the pending frame in the slot, so a later task can draw it
                // once a surface exists.
                if (eglBase == null || !eglBase.hasSurface()) {
                    // No EGL surface to draw on, do nothing.
                    return;
                }

                VideoFrame frame;
                synchronized (frameLock) {
                    frame = pendingFrame;
                    pendingFrame = null;
                }
                if (frame == null) {
                    return;
                }

                // Buffers are swapped only when something was drawn.
                if (frameDrawer.drawFrame(frame)) {
                    eglBase.swapBuffers();
                }

                // Runs on the render thread, once, after the first task that reaches this point.
                if (frameRenderedCallback != null) {
                    frameRenderedCallback.run();
                    frameRenderedCallback = null;
                }
            }
        });
    }

    /**
     * Release the FrameDrawer will release GL resources
     */
    @Override
    public void release() {
        final CountDownLatch completionLatch = new CountDownLatch(1);
        synchronized (handlerLock) {
            if (handler == null) {
                Log.d("GlRenderThread", "already released");
                return;
            }
            // Release EGL and GL resources on render thread.
            handler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    // Placed at the front of the queue, ahead of queued draws. The drawer is freed
                    // while the context is still current, then EGL is torn down.
                    frameDrawer.release();

                    if (eglBase != null) {
                        eglBase.detachCurrent();
                        eglBase.release();
                        eglBase = null;
                    }
                    completionLatch.countDown();
                }
            });
            // Don't accept any more frames or messages to the render thread.
            final Looper renderLooper = handler.getLooper();
            // Quit is posted at the back, so tasks already queued still run. Because eglBase is
            // now null, they return early.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    renderLooper.quit();
                }
            });
            // With handler null, post() drops new tasks and a second release returns early.
            handler = null;
        }

        // Waiting outside handlerLock keeps post() callers from blocking during teardown.
        ThreadUtils.awaitUninterruptibly(completionLatch);
    }

    /**
     * Release EGL surface
     */
    @Override
    public void releaseEglSurface() {
        final CountDownLatch completionLatch = new CountDownLatch(1);
        releaseSurfaceThen(new Runnable() {
            @Override
            public void run() {
                completionLatch.countDown();
            }
        });
        ThreadUtils.awaitUninterruptibly(completionLatch);
    }

    /**
     * Set the layout size
     *
     * @param width  The width
     * @param height The height
     */
    @Override
    public void resize(final int width, final int height) {
        // The size is applied on the render thread, so it affects draws queued after this one.
        post(new Runnable() {
            @Override public void run() {
                frameDrawer.setSize(width, height);
            }
        });
    }

    /**
     * Set the layout
     *
     * @param layout {@link DisplayLayout}
     */
    @Override
    public void setDisplayLayout(DisplayLayout layout) {
        // Set from the caller's thread, not posted to the render thread.
        frameDrawer.setLayout(layout);
    }

    /**
     * Set callback when frame rendered completed
     *
     * @param callback The callback
     */
    @Override
    public void setOnNextFrameRenderedCallback(final Runnable callback) {
        // Set on the render thread, so frameRenderedCallback is only read and written by that
        // thread.
        post(new Runnable() {
            @Override
            public void run() {
                frameRenderedCallback = callback;
            }
        });

    }

    /**
     * The next four methods do nothing in this implementation.
     */
    @Override
    public void setRenderThreadListener(RenderThreadListener listener) {

    }

    @Override
    public void setDisplayEnabled(boolean isDisplayFullView) {

    }

    @Override
    public void enableSaveLastFrame() {

    }

    @Override
    public void drawLastFrame() {

    }

    private final SurfaceBinder surfaceBinder = new SurfaceBinder();
    /**
     * Methods are synchronized, so setSurface cannot change the surface in the middle of a run.
     * Nothing happens while a surface already exists; the old one must be released before another
     * is created.
     */
    private class SurfaceBinder implements Runnable {
        private Object surface;

        public synchronized void setSurface(Object surface) {
            this.surface = surface;
        }

        @Override
        public synchronized void run() {
            if (surface != null && eglBase != null && !eglBase.hasSurface()) {
                if (surface instanceof Surface) {
                    eglBase.createSurface((Surface) surface);
                } else if (surface instanceof SurfaceTexture) {
                    eglBase.createSurfaceFromTexture((SurfaceTexture) surface);
                } else {
                    // Only Surface and SurfaceTexture are accepted. Anything else throws on the
                    // render thread.
                    throw new IllegalArgumentException("Invalid surface");
                }
                // Made current so later GL calls on this thread target the new surface.
                eglBase.makeCurrent();
            } else if (eglBase != null && !eglBase.hasSurface() && !displayEnabled) {
                // Create dummy pbuffer surface so the egl context can be made current
                eglBase.createPbufferSurface();
                eglBase.makeCurrent();
            }

        }
    }
}
