// Stand-in for the KSCameraKit device-configuration SDK (not served by any registry): only the members the code calls.
package com.kwai.video.kscamerakit;

import android.content.Context;

/**
 * Holds the camera settings chosen for this device. The real SDK fetches them from its server;
 * here they are fixed defaults for a common phone: 720p preview, 4:3 pictures, 30 fps.
 */
public final class KSCameraKit {
    private static final KSCameraKit INSTANCE = new KSCameraKit();
    private final KSCameraKitConfig config = new KSCameraKitConfig();
    private Context context;

    public static KSCameraKit getInstance() { return INSTANCE; }

    public void init(Context context) { this.context = context.getApplicationContext(); }

    /** Asks for the device's settings again; the defaults stay. */
    public void setConfig() { }

    public boolean isInitialized() { return context != null; }

    public KSCameraKitConfig getKsCameraKitConfig() { return config; }
}
