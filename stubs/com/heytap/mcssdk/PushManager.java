/*
 * Stand-in for the OPPO (HeyTap) push SDK's client (com.heytap.mcssdk), which no registry serves.
 * Like the vendor's, push is supported only where the OPPO push service app is installed; register
 * hands a registration id back through the callback (made once per app key and kept).
 */
package com.heytap.mcssdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.heytap.mcssdk.callback.PushAdapter;

import java.util.UUID;

public final class PushManager {
    private static final String[] SERVICE_PACKAGES = {"com.coloros.mcs", "com.heytap.mcs"};
    private static final PushManager INSTANCE = new PushManager();
    private volatile boolean paused;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        for (String name : SERVICE_PACKAGES) {
            try {
                context.getPackageManager().getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException absent) {
                // try the next name
            }
        }
        return false;
    }

    public void register(Context context, String appKey, String appSecret, PushAdapter callback) {
        final int code;
        final String regId;
        if (TextUtils.isEmpty(appKey)) {
            code = 15; // Missing App Key
            regId = null;
        } else if (TextUtils.isEmpty(appSecret)) {
            code = 17; // Missing Signature
            regId = null;
        } else {
            SharedPreferences prefs = context.getSharedPreferences("heytap_push", Context.MODE_PRIVATE);
            String kept = prefs.getString("regid_" + appKey, null);
            if (kept == null) {
                kept = "op" + UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("regid_" + appKey, kept).apply();
            }
            code = 0;
            regId = kept;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(code, regId));
    }

    public void pausePush() {
        paused = true;
    }

    public void resumePush() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
