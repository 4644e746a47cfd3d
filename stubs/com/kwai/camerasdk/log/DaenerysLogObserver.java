// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.log;

/** Receives the engine's log lines. */
public interface DaenerysLogObserver {
    void onLog(String log);
}
