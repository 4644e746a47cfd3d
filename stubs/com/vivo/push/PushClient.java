/*
 * Stand-in for the vivo push SDK's client (com.vivo.push), which no registry serves. Like the
 * vendor's it needs the meta-data com.vivo.push.app_id and com.vivo.push.api_key; turnOnPush
 * answers 0 and makes a registration id (kept per app id), or 101 (not configured) without them.
 */
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class PushClient {
    private final Context context;
    private String appId;
    private boolean configured;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushClient getInstance(Context context) {
        return new PushClient(context);
    }

    public void initialize() throws PackageManager.NameNotFoundException {
        Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData;
        appId = meta == null ? null : String.valueOf(meta.get("com.vivo.push.app_id"));
        configured = meta != null && meta.get("com.vivo.push.app_id") != null && meta.get("com.vivo.push.api_key") != null;
    }

    public void turnOnPush(IPushActionListener listener) {
        int state = 101;
        if (configured) {
            SharedPreferences prefs = context.getSharedPreferences("vivo_push", Context.MODE_PRIVATE);
            if (prefs.getString("regid_" + appId, null) == null) {
                prefs.edit().putString("regid_" + appId, "vv" + UUID.randomUUID().toString().replace("-", "")).apply();
            }
            state = 0;
        }
        final int result = state;
        new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(result));
    }

    public String getRegId() {
        return context.getSharedPreferences("vivo_push", Context.MODE_PRIVATE).getString("regid_" + appId, null);
    }
}
