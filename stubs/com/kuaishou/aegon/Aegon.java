/*
 * Stand-in for the Aegon native network SDK (com.kuaishou.aegon), which no registry serves: only
 * what the downloader's init calls. It opens no connection: it keeps the JSON config it was
 * initialized with (which must parse) and the debug flag, and makes its working directory.
 */
package com.kuaishou.aegon;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public final class Aegon {
    private static volatile Context context;
    private static volatile JSONObject config;
    private static volatile File storageDir;
    private static volatile boolean debug;

    private Aegon() {
    }

    /** The app passes null as the last argument; the stand-in does not use it. */
    public static synchronized void initialize(Context appContext, String jsonConfig, String storagePath, Object extra) {
        try {
            config = new JSONObject(jsonConfig);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Aegon config is not JSON: " + jsonConfig, e);
        }
        File dir = new File(storagePath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Aegon cannot make its directory " + dir);
        }
        storageDir = dir;
        context = appContext.getApplicationContext();
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }
}
