// Stand-in for the camera SDK's missing native library (libdaenerys): a Robolectric shadow that
// serves the native methods of the project's Daenerys class, keeping each pipeline's state in
// NativeEngine. Natives not written here do nothing, as for an instrumented class.
package com.kwai.camerasdk.shadows;

import com.kwai.camerasdk.Daenerys;
import com.kwai.camerasdk.standin.NativeEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Daenerys.class)
public class ShadowDaenerys {
    @Implementation
    protected static String nativeGetVersion() { return "stand-in"; }

    @Implementation
    protected long nativeStormBorn(Object app, Object eglContext, boolean enableKgpu) { return NativeEngine.create().getHandle(); }

    @Implementation
    protected long nativeStormBorn(Object app, Object eglContext) { return NativeEngine.create().getHandle(); }

    /** Every recorder of a pipeline reads that pipeline's output. */
    @Implementation
    protected long nativeGetMediaRecorder(long nativeHandle, int mediaRecorderType) { return nativeHandle; }

    @Implementation
    protected void nativeDestroy(long nativeHandle) { NativeEngine.forHandle(nativeHandle).destroy(); }
}
