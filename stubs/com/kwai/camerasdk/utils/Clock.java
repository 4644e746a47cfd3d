// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.utils;

import android.os.SystemClock;

/** The engine's clocks. */
public final class Clock {
    public static long currentTimeMs() { return System.currentTimeMillis(); }
    public static long currentMillis() { return System.currentTimeMillis(); }
    public static long nowMs() { return SystemClock.elapsedRealtime(); }
    public static long now() { return SystemClock.elapsedRealtimeNanos(); }
    public static long uptimeMillis() { return SystemClock.uptimeMillis(); }
    public static long elapsedRealtime() { return SystemClock.elapsedRealtime(); }
    public static long elapsedRealtimeNanos() { return SystemClock.elapsedRealtimeNanos(); }
}
