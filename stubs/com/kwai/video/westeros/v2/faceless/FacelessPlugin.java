// Stand-in for the Westeros effect engine SDK (not served by any registry): only what the camera code calls.
package com.kwai.video.westeros.v2.faceless;

import android.content.Context;

/** The face-magic plugin: owns one FaceMagicController. */
public class FacelessPlugin extends com.kwai.video.westeros.WesterosPlugin {
    private static Context appContext;
    private final FaceMagicController faceMagicController = new FaceMagicController();

    public FacelessPlugin(Context context) {
        if (appContext == null && context != null) appContext = context.getApplicationContext();
    }

    /** Remembers the application; the real engine loads its models here. */
    public static void init(Context context) { appContext = context.getApplicationContext(); }

    public FaceMagicController getFaceMagicController() { return faceMagicController; }
}
