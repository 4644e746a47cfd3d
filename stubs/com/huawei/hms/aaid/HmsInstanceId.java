/*
 * Stand-in for Huawei HMS push's token client (com.huawei.hms.aaid), which no registry serves.
 * Like the vendor's, getToken must not run on the main thread and needs an app id; it hands back
 * a token made once per app id and kept.
 */
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

public final class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws Exception {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new Exception("operation in MAIN thread prohibited");
        }
        if (TextUtils.isEmpty(appId) || !"HCM".equals(scope)) {
            throw new Exception("arguments invalid");
        }
        SharedPreferences prefs = context.getSharedPreferences("hms_push", Context.MODE_PRIVATE);
        String token = prefs.getString("token_" + appId, null);
        if (token == null) {
            token = "hw" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token_" + appId, token).apply();
        }
        return token;
    }
}
