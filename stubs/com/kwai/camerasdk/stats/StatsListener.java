// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.stats;

import com.kwai.camerasdk.models.SessionStats;

/** Receives the engine's statistics. */
public interface StatsListener {
    void onDebugInfo(String info);
    void onSessionSegmentStats(SessionStats stats);
    void onReportJsonStats(String json);
}
