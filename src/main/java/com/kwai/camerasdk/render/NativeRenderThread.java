/*
 * Implements RenderThread by forwarding each call to native code through a native handle supplied
 * by the caller, plus one display context that the constructor creates. Every public method runs
 * under handleLock and acts only while nativeHandle is non-zero, so after release zeroes the
 * handle, all calls do nothing. Calls that concern drawing targets, such as resize and background
 * color, go to the display context; the others go to the handle. createEglSurface or
 * createEglSurfaceTexture binds a surface to the display context. releaseEglSurface unbinds it but
 * keeps the context for the next surface. release also releases and destroys the context.
 */
package com.kwai.camerasdk.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.annotation.Keep;

import com.kwai.camerasdk.mediarecorder.CaptureOneVideoFrameListener;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.video.VideoFrame;

@Keep
public class NativeRenderThread implements RenderThread {
    private static final String TAG = "NativeRenderThread";

    /**
     * Guards nativeHandle, so release cannot zero or tear down the handle while another call is
     * using it.
     */
    private final Object handleLock = new Object();
    private long nativeHandle;
    /**
     * Created once and never replaced. After release it is destroyed, and the nativeHandle check
     * keeps every later call from touching it.
     */
    private final long nativeDisplayContext;

    public NativeRenderThread(long nativeHandle) {
        this.nativeHandle = nativeHandle;
        // The handle is bound before the display context is created.
        nativeBindRenderThread(nativeHandle);
        nativeDisplayContext = nativeCreateDisplayContext();
    }

    /**
     * Capture one video frame
     *
     * @param listener The listener
     */
    public void captureVideoFrame(CaptureOneVideoFrameListener listener) {
        synchronized (handleLock) {
            // A null listener is ignored rather than passed to native code.
            if (nativeHandle != 0 && listener != null) {
                nativeCaptureVideoFrame(nativeHandle, listener);
            }
        }
    }

    /**
     * Create surface
     *
     * @param surface The surface
     */
    @Override
    public void createEglSurface(Surface surface) {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                // The same display context is reused for each surface bound over this object's
                // lifetime.
                nativeBindDisplayContext(nativeHandle, nativeDisplayContext, surface);
            }
        }
    }

    /**
     * Create surface texture
     *
     * @param surfaceTexture The surface texture
     */
    @Override
    public void createEglSurfaceTexture(SurfaceTexture surfaceTexture) {

        synchronized (handleLock) {
            if (nativeHandle != 0) {
                nativeBindDisplayContext(nativeHandle, nativeDisplayContext, surfaceTexture);
            }
        }
    }

    @Override
    public void drawLastFrame() {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                nativeDrawLastFrame(nativeHandle);
            }
        }
    }

    @Override
    public void enableSaveLastFrame() {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                nativeEnableSaveLastFrame(nativeHandle);
            }
        }
    }

    /**
     * Callback when frame arrived
     *
     * @param frame The frame info
     */
    @Override
    public void onFrameAvailable(VideoFrame frame) {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                nativeDrawFrame(nativeHandle, frame);
            }
        }
    }

    @Override
    public void release() {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                // The listener is cleared first, so the unbind and destroy steps run with no
                // listener set on the handle.
                nativeSetRenderThreadListener(nativeHandle, null);
                // true also releases the display context, whereas releaseEglSurface passes false.
                nativeUnbindDisplayContext(nativeHandle, true);
                nativeDestroyDisplayContext(nativeDisplayContext);
            }
            // Zeroed outside the check, so a second release skips the native teardown and leaves
            // the handle at 0.
            nativeHandle = 0;
        }
    }

    @Override
    public void releaseEglSurface() {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                // false keeps the display context alive, so a later createEglSurface can bind a
                // new surface to it.
                nativeUnbindDisplayContext(nativeHandle, false);
            }
        }
    }

    @Override
    public void resize(int width, int height) {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                // The size goes to the display context, not the handle.
                nativeResizeView(nativeDisplayContext, width, height);
            }
        }
    }

    /**
     * Set background color
     *
     * @param r The Red
     * @param g The Green
     * @param b The Blue
     * @param a The Alpha
     */
    public void setBackgroundColor(float r, float g, float b, float a) {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                // Components are passed through unchanged to the display context.
                nativeSetBackgroundColor(nativeDisplayContext, r, g, b, a);
            }
        }
    }

    @Override
    public void setDisplayEnabled(boolean enabled) {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                nativeSetDisplayEnabled(nativeHandle, enabled);
            }
        }
    }

    /**
     * Set frame layout
     *
     * @param layout The frame layout
     */
    @Override
    public void setDisplayLayout(DisplayLayout layout) {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                // The layout is sent as its enum number and must not be null, since getNumber is
                // called on it.
                nativeSetDisplayLayout(nativeHandle, layout.getNumber());
            }
        }
    }

    /**
     * Set Rendered callback
     *
     * @param callback The callback
     */
    @Override
    public void setOnNextFrameRenderedCallback(Runnable callback) {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                nativeSetOnNextFrameRenderedCallback(nativeHandle, callback);
            }
        }
    }

    @Override
    public void setRenderThreadListener(RenderThreadListener listener) {
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                // Passing null clears the listener, which is what release does.
                nativeSetRenderThreadListener(nativeHandle, listener);
            }
        }
    }

    // JNI
    private native void nativeCaptureVideoFrame(long nativeHandle, CaptureOneVideoFrameListener listener);

    private native void nativeDrawFrame(long nativeHandle, VideoFrame frame);

    private native void nativeDrawLastFrame(long nativeHandle);

    private native long nativeCreateDisplayContext();

    private native void nativeBindRenderThread(long nativeHandle);

    /**
     * Typed as Object so that Surface and SurfaceTexture share one native entry point.
     */
    private native void nativeBindDisplayContext(long nativeHandle, long nativeDisplayContext, Object surface);

    private native void nativeEnableSaveLastFrame(long nativeHandle);

    /**
     * The flag chooses between keeping the display context (false) and releasing it (true).
     */
    private native void nativeUnbindDisplayContext(long nativeHandle, boolean releaseContext);

    private native void nativeDestroyDisplayContext(long nativeDisplayContext);

    private native void nativeSetDisplayLayout(long nativeHandle, int layout);

    private native void nativeSetBackgroundColor(long nativeDisplayContext, float r, float g, float b, float a);

    private native void nativeResizeView(long nativeDisplayContext, int width, int height);

    private native void nativeSetOnNextFrameRenderedCallback(long nativeHandle, Runnable runnable);

    private native void nativeSetRenderThreadListener(long nativeHandle, RenderThreadListener listener);

    private native void nativeSetDisplayEnabled(long nativeHandle, boolean enabled);
}
