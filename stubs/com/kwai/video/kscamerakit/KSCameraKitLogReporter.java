// Stand-in for the KSCameraKit device-configuration SDK (not served by any registry): only the members the code calls.
package com.kwai.video.kscamerakit;

import com.kwai.video.kscamerakit.log.KSCameraKitLog;

/** Reports the engine's statistics; here they go to the SDK's log. */
public final class KSCameraKitLogReporter {
    public static void reportDaenerysStats(String json, String sessionId) {
        KSCameraKitLog.i("KSCameraKitLogReporter", "stats " + sessionId + ": " + json);
    }
}
