// Stand-in for android-gpuimage-plus's GLTextureView (org.wysaid, not served by Maven Central):
// a TextureView that runs its Renderer continuously on an EGL thread while the surface exists.
package org.wysaid.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    public interface Renderer {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        void onDrawFrame(GL10 gl);
    }

    private int clientVersion = 2;
    private Renderer renderer;
    private volatile Thread glThread;
    private volatile int width;
    private volatile int height;

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setEGLContextClientVersion(int version) {
        clientVersion = version;
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int w, int h) {
        width = w;
        height = h;
        if (renderer == null) return;
        glThread = new Thread(() -> runGl(surface), "GLTextureView");
        glThread.start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int w, int h) {
        width = w;
        height = h;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Thread thread = glThread;
        glThread = null;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private void runGl(SurfaceTexture surface) {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, new int[2]);
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        egl.eglChooseConfig(display, new int[] {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_RENDERABLE_TYPE, 4,
                EGL10.EGL_NONE}, configs, 1, count);
        EGLContext context = egl.eglCreateContext(display, configs[0], EGL10.EGL_NO_CONTEXT,
                new int[] {0x3098 /* EGL_CONTEXT_CLIENT_VERSION */, clientVersion, EGL10.EGL_NONE});
        EGLSurface eglSurface = egl.eglCreateWindowSurface(display, configs[0], surface, null);
        egl.eglMakeCurrent(display, eglSurface, eglSurface, context);
        GL10 gl = (GL10) context.getGL();
        renderer.onSurfaceCreated(gl, configs[0]);
        int shownWidth = -1;
        int shownHeight = -1;
        // Frames are drawn back to back for as long as the surface exists; this stub has no render
        // mode, requestRender or queueEvent, which the library's view offers as GLSurfaceView
        // does.
        while (glThread == Thread.currentThread()) {
            if (shownWidth != width || shownHeight != height) {
                shownWidth = width;
                shownHeight = height;
                renderer.onSurfaceChanged(gl, shownWidth, shownHeight);
            }
            renderer.onDrawFrame(gl);
            egl.eglSwapBuffers(display, eglSurface);
        }
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, eglSurface);
        egl.eglDestroyContext(display, context);
    }
}
