package com.kwai.camerasdk.render;

import com.kwai.camerasdk.render.OpengGL.EglBase;
import com.kwai.camerasdk.utils.NativeLibraryLoader;

/**
 * Test current hardware
 */
public class OpenGLAvailabilityChecker {
    static {
        // The native library must be loaded before nativeTestGlSyncAvailable can be called.
        NativeLibraryLoader.load();
    }

    /**
     * Check whether GL sync is supported
     *
     * @return true if supported, false not supported
     */
    public static boolean isGlSyncAvailable() {
        // A temporary EGL context is created just for this test and released before the result is
        // returned.
        EglBase eglBase = EglBase.createDefault();
        boolean result = nativeTestGlSyncAvailable(eglBase.getEglContext());
        eglBase.release();
        return result;
    }

    // JNI interface
    private static native boolean nativeTestGlSyncAvailable(Object gl_context);
}
