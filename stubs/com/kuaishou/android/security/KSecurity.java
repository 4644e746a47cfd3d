// Stand-in for the security SDK's entry class (com.kuaishou.android.security.KSecurity; proprietary,
// no registry). The SDK runs a separate "device fingerprint" helper process and reads the device's
// advertising id (OAID) from the vendor id service; neither exists here, so no process is that
// helper and the OAID is empty (unknown), as the SDK reports on a device without that service.
package com.kuaishou.android.security;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public final class KSecurity {
    private static final String ASSIST_PROCESS_SUFFIX = ":dfp";
    private static volatile boolean initialized;

    private KSecurity() {
    }

    /** Called once at app start (the app's security init module). */
    public static synchronized void init(Context context) {
        initialized = context != null;
    }

    public static boolean isInitialize() {
        return initialized;
    }

    public static String getOAID() {
        return "";
    }

    /** True in the SDK's own helper process, where the app must not set itself up. */
    public static boolean isDfpAssistProcess(Context context) {
        String name = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
        return name != null && name.endsWith(ASSIST_PROCESS_SUFFIX);
    }
}
