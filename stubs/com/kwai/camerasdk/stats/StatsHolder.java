// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.stats;

import android.content.Context;

import com.kwai.camerasdk.models.ErrorCode;

/** Holds the listeners for one engine's statistics and errors; paused stats report nothing. */
public class StatsHolder {
    public interface ErrorListener {
        void onError(ErrorCode code, int specificCode, String message);
    }

    /** The same callback under the name the editor code uses. */
    public interface OnErrorListener extends ErrorListener {
        void onReportError(ErrorCode code, int specificCode, String message);

        @Override
        default void onError(ErrorCode code, int specificCode, String message) { onReportError(code, specificCode, message); }
    }

    private final long nativeHandle;
    private StatsListener listener;
    private ErrorListener errorListener;
    private boolean paused;
    private boolean disposed;

    public StatsHolder(long nativeHandle, Context context) { this.nativeHandle = nativeHandle; }

    public void setListener(StatsListener listener) { this.listener = listener; }
    public void setOnErrorListener(ErrorListener listener) { errorListener = listener; }
    public void pause() { paused = true; }
    public void resume() { paused = false; }
    public void dispose() { disposed = true; listener = null; errorListener = null; }

    /** Reports an engine error to the error listener (what the native engine does on a failure). */
    public void reportError(ErrorCode code, int specificCode, String message) {
        if (!disposed && errorListener != null) errorListener.onError(code, specificCode, message);
    }

    public void reportJsonStats(String json) {
        if (!disposed && !paused && listener != null) listener.onReportJsonStats(json);
    }
}
