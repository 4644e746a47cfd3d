/*
 * Wraps a native media player that is addressed through a long handle: the constructor creates the
 * handle, and every method passes it to its native counterpart. init, render and release run their
 * native call between saveGlStates and restoreGlStates. The save step captures the current EGL
 * display, context and draw/read surfaces into fields, and the restore step makes them current
 * again, so the caller's GL binding survives whatever the native side binds. These EGL fields are
 * overwritten on every save and read by the next restore, so each restore pairs with the save just
 * before it. Native code reports completion, preparation and errors by calling the private @Keep
 * methods, which forward to the callbacks set through the object-typed setters.
 */
package com.kwai.video.editorsdk2.cge;

import androidx.annotation.Keep;

import com.kwai.video.editorsdk2.logger.EditorSdkLogger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.wysaid.nativePort.CGEMediaPlayerInterface;

public class CGEMediaPlayerWrapper implements CGEMediaPlayerInterface {

    /**
     * native内部用c++对象保存数据
     */
    private long nativePlayer = 0;

    /**
     * EGL state that saveGlStates captures and restoreGlStates binds again; init, render and
     * release share it.
     */
    private EGL10 egl;
    private EGLSurface eglDrawSurface;
    private EGLSurface eglReadSurface;
    private EGLDisplay eglDisplay;
    private EGLContext eglContext;

    /**
     * Each field holds at most one listener, and a later setter call replaces it; when a field is
     * null, the matching native event is ignored.
     */
    private OnCompleteCallback completeCallback;
    private OnPreparedCallback preparedCallback;
    private OnErrorCallback errorCallback;

    public CGEMediaPlayerWrapper(String assertFileName) {
        // The native side receives the asset file name and returns the handle that all later calls
        // use.
        nativePlayer = newNativePlayer(assertFileName);
    }

    private native long newNativePlayer(String assertFileName);

    /**
     * Makes the same native query as getDuration.
     */
    public float getAssetDuration() {
        return nativePlayerGetDuration(nativePlayer);
    }

    public float getCurrentPosition() {
        return nativePlayerGetCurrentPosition(nativePlayer);
    }

    public float getDuration() { return nativePlayerGetDuration(nativePlayer); }

    public int getVideoFrame() {
        return nativePlayerGetVideoFrame(nativePlayer);
    }

    public int[] getVideoSize() {
        return nativePlayerGetVideoSize(nativePlayer);
    }

    public boolean hasFirstVideoFrameArrived() {
        return nativePlayerHasFirstFrameArrived(nativePlayer);
    }

    public boolean init() {
        // Logs any EGL error already pending before init, so it is not blamed on the native
        // player; eglGetError also resets the error state.
        checkGlError("CGEPlayerInit");
        // Without a saved context there is nothing to restore, so init stops before touching the
        // native player and reports failure.
        if (!saveGlStates()) {
            EditorSdkLogger.e("CGEMediaPlayerWrapper", "CGEMediaPlayerWrapper init saveGlStates failed!");
            return false;
        }

        // The native result is kept, but it is returned only if the old context can be bound
        // again; a failed restore turns even a successful init into false.
        boolean ret = initNativePlayer(nativePlayer);
        if(!ret)
            EditorSdkLogger.e("CGEMediaPlayerWrapper", "CGEMediaPlayerWrapper initNativePlayer failed!");
        if (!restoreGlStates()) {
            EditorSdkLogger.e("CGEMediaPlayerWrapper", "CGEMediaPlayerWrapper init restoreGlStates failed!");
            return false;
        }

        checkGlError("CGEPlayerInitDone");
        return ret;
    }

    public boolean isLooping( ) {
        return nativePlayerIsLooping(nativePlayer);
    }

    public boolean isPlaying( ) {
        return nativePlayerIsPlaying(nativePlayer);
    }

    public void pause( ) { nativePlayerPause(nativePlayer);}

    public void play() { nativePlayerPlay(nativePlayer); }

    public void release() {
        // Unlike init, release and render still make the native call when saving fails, and only
        // log the failure.
        if (!saveGlStates()) {
            EditorSdkLogger.e("CGEMediaPlayerWrapper", "CGEMediaPlayerWrapper init saveGlStates failed!");
        }

        releaseNativePlayer(nativePlayer);
        if (!restoreGlStates()) {
            EditorSdkLogger.e("CGEMediaPlayerWrapper", "CGEMediaPlayerWrapper release restoreGlStates failed!");
        }
        checkGlError("CGEPlayerReleaseDone");
    }

    public void render() {
        if (!saveGlStates()) {
            EditorSdkLogger.e("CGEMediaPlayerWrapper", "CGEMediaPlayerWrapper render saveGlStates failed!");
        }

        nativePlayerRender(nativePlayer);
        if (!restoreGlStates()) {
            EditorSdkLogger.e("CGEMediaPlayerWrapper", "CGEMediaPlayerWrapper render restoreGlStates failed!");
        }
    }

    public void resume() { nativePlayerResume(nativePlayer); }

    public void seekTo(float time) { nativePlayerSeek(nativePlayer, time);}

    public void setLooping(boolean looping) { nativePlayserSetLooping(nativePlayer, looping); }

    public void setOnCompleteCallback(OnCompleteCallback callback){
        completeCallback = callback;
    }
    public void setOnErrorCallback(OnErrorCallback callback){
        errorCallback = callback;
    }
    public void setOnPreparedCallback(OnPreparedCallback callback){
        preparedCallback = callback;
    }

    @Override
    public void setOnCompleteCallback(long callback) {}

    @Override
    public void setOnErrorCallback(long callback) {}

    @Override
    public void setOnPreparedCallback(long callback) {}

    public void setPlayrate(float rate) { nativePlayerSetPlayRate(nativePlayer, rate); }

    public void setVolume(float left, float right) { nativePlayserSetVolume(nativePlayer, left, right); }

    private native void releaseNativePlayer(long nativePlayer);

    private native void nativePlayerRender(long nativePlayer);

    private native boolean initNativePlayer(long nativePlayer);

    private native float nativePlayerGetCurrentPosition(long nativePlayer);

    private native float nativePlayerGetDuration(long nativePlayer);

    private native int[] nativePlayerGetVideoSize(long nativePlayer);

    private native int nativePlayerGetVideoFrame(long nativePlayer);

    private native boolean nativePlayerHasFirstFrameArrived(long nativePlayer);

    private native boolean nativePlayerIsLooping(long nativePlayer);

    private native boolean nativePlayerIsPlaying(long nativePlayer);

    private native void nativePlayerPause(long nativePlayer);

    private native void nativePlayerPlay(long nativePlayer);

    private native void nativePlayserSetLooping(long nativePlayer, boolean looping);

    private native void nativePlayerResume(long nativePlayer);

    private native void nativePlayerSeek(long nativePlayer, float time);

    private native void nativePlayserSetVolume(long nativePlayer, float left, float right);

    private native void nativePlayerSetPlayRate(long nativePlayer, float rate);

    /**
     * Reads and clears the calling thread's pending EGL error and logs it in hex, for example
     * 12291 is logged as "0x3003"; the op string tags where the check ran.
     */
    static private void checkGlError(String op) {
        EGL10 egl = (EGL10)EGLContext.getEGL();
        int error = egl.eglGetError();
        if (error != EGL10.EGL_SUCCESS) {
            EditorSdkLogger.e("CGEMediaPlayerWrapper", op + ": java wrapper gl error = 0x" + Integer.toHexString(error));
        }
    }

    private boolean saveGlStates() {
        try {
            // What gets saved is the EGL binding current on the calling thread, so this must run
            // on the thread that holds the caller's context.
            egl = (EGL10)EGLContext.getEGL();
            eglContext = egl.eglGetCurrentContext();
            eglDisplay = egl.eglGetCurrentDisplay();
            eglDrawSurface = egl.eglGetCurrentSurface(EGL10.EGL_DRAW);
            eglReadSurface = egl.eglGetCurrentSurface(EGL10.EGL_READ);
            // Any null handle counts as failure and is logged; the fields keep whatever was read.
            if (eglContext == null || eglDisplay == null || eglDrawSurface == null || eglReadSurface == null) {
                EditorSdkLogger.e("CGEMediaPlayerWrapper", "saveGlStates current context might be null!");
                return false;
            }

            return true;
        }
        catch (Exception e) {
            EditorSdkLogger.e("CGEMediaPlayerWrapper", "saveGlStates error: ", e);
            return false;
        }
    }

    private boolean restoreGlStates() {
        // Binds the saved display, surfaces and context as current again; the log text mentions
        // init, but this path also serves render and release.
        if (!egl.eglMakeCurrent(eglDisplay, eglDrawSurface, eglReadSurface, eglContext)) {
            EditorSdkLogger.e("CGEMediaPlayerWrapper", "CGEPlayerInit bind old context failed!");
            return false;
        }
        checkGlError("CGEPlayerInitDone");
        return true;
    }

    @Keep
    private void onNativeOnCompleteCallback() {
        if (completeCallback != null) {
            completeCallback.onComplete();
        }
    }

    @Keep
    private void onNativeOnErrorCallback(int errorCode, String error) {
        if (errorCallback != null) {
            errorCallback.onError(errorCode, error);
        }
    }

    @Keep
    private void onNativeOnPreparadCallback() {
        if (preparedCallback != null) {
            preparedCallback.onPrepared();
        }
    }
}
