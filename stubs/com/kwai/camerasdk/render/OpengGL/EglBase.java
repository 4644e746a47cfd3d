// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.render.OpengGL;

/**
 * The engine's EGL context. No GL runs here: a context is a plain token that can be shared, and a
 * surface is remembered, so the engine's render threads can be created, bound and released as on
 * a device while drawing nothing.
 */
public class EglBase {
    public static final int[] DEFAULT_CONFIG = {0x3024, 8, 0x3023, 8, 0x3022, 8, 0x3038};

    public static class Context {
        public long getNativeEglContext() { return System.identityHashCode(this); }
    }

    private final Context context = new Context();
    private Object surface;
    private boolean current;
    private boolean released;
    private int framesSwapped;

    public static EglBase create(Context shared) { return new EglBase(); }
    public static EglBase create() { return new EglBase(); }
    public static EglBase create(int[] config) { return new EglBase(); }
    public static EglBase createDefault() { return new EglBase(); }
    public static EglBase createWithSharedContext(Context shared, int[] config) { return new EglBase(); }

    public Context getEglBaseContext() { return context; }
    public Context getEglContext() { return context; }
    public boolean hasSurface() { return surface != null; }
    public void createSurface(android.view.Surface s) { surface = s; }
    public void createSurfaceFromTexture(android.graphics.SurfaceTexture s) { surface = s; }
    public void createPbufferSurface() { surface = this; }
    public void makeCurrent() { current = surface != null; }
    public void detachCurrent() { current = false; }
    public void releaseSurface() { surface = null; current = false; }
    public void swapBuffers() { if (current) framesSwapped++; }
    public int getFramesSwapped() { return framesSwapped; }
    public void release() { releaseSurface(); released = true; }
    public boolean isReleased() { return released; }
}
