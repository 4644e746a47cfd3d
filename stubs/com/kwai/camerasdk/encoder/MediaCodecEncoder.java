// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.encoder;

/** The hardware encoder's process-wide settings. */
public final class MediaCodecEncoder {
    public static boolean enableColorSpaceSetting;

    private MediaCodecEncoder() { }
}
