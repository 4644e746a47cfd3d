// Stand-in for the KSCameraKit device-configuration SDK (not served by any registry): only the members the code calls.
package com.kwai.video.kscamerakit.log;

/** The SDK's log, sent to the logger the app sets. */
public final class KSCameraKitLog {
    private static volatile KSCameraKitLogger logger;

    public static void setKSCameraLogger(KSCameraKitLogger l) { logger = l; }

    public static void i(String tag, String msg) {
        KSCameraKitLogger l = logger;
        if (l != null) l.i(tag, msg);
    }
}
