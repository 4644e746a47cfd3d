// Stand-in for the XT engine's GL texture view (a GLTextureView). There is no GL here: the
// renderer's callbacks run on the main thread, the surface is the view's size, and each requested
// frame (coalesced) calls onDrawFrame once.
package com.kwai.nativecrop.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Unlike GLSurfaceView, there is no GL thread or EGL context here: the EGL setters do nothing, and
 * the renderer callbacks run on the main thread with null GL10 and EGLConfig. The render mode is
 * only stored, so continuous mode draws nothing unless requestRender is called.
 */
public class XTGLTextureView extends TextureView {
    private final Handler renderThread = new Handler(Looper.getMainLooper());
    private GLSurfaceView.Renderer renderer;
    private int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    private boolean surfaceCreated;
    private boolean framePending;
    private final Runnable frame = () -> {
        framePending = false;
        if (renderer != null && surfaceCreated) {
            renderer.onDrawFrame(null);
        }
    };

    public XTGLTextureView(Context context) {
        super(context);
    }

    public XTGLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEGLContextClientVersion(int version) {
    }

    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void requestRender() {
        if (!framePending) {
            framePending = true;
            renderThread.post(frame);
        }
    }

    public void queueEvent(Runnable runnable) {
        renderThread.post(runnable);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (renderer == null || w <= 0 || h <= 0) {
            return;
        }
        if (!surfaceCreated) {
            surfaceCreated = true;
            renderer.onSurfaceCreated(null, null);
        }
        renderer.onSurfaceChanged(null, w, h);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        renderThread.removeCallbacks(frame);
        framePending = false;
        surfaceCreated = false;
    }
}
