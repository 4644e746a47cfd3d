/*
 * Registers a handler for the Huawei channel with PushManager. Its init runs only when the channel
 * is enabled and the process is the main one. It reads the app id from the manifest meta-data,
 * then fetches a token on a new thread and passes the token, or the failure, to PushManager.
 * Binding and unbinding activities are left to PushActivityHelper.
 */
package com.velbeno.gifshow.push.huawei;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.aaid.HmsInstanceId;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushManager;
import com.velbeno.gifshow.push.api.PushActivityHelper;
import com.velbeno.gifshow.push.api.PushChannelHandler;
import com.velbeno.gifshow.push.util.PushUtils;

/**
 * Huawei push: asks HMS for a token with the app id of meta-data com.huawei.hms.client.appid, off
 * the main thread as HMS requires, and hands it to PushManager.
 */
public class HuaweiPushChannel implements PushChannelHandler {

    public static void register() {
        PushManager.getInstance().registerChannelHandler(PushChannel.HUAWEI, new HuaweiPushChannel());
    }

    @Override
    public boolean init(Context context) {
        if (!PushManager.getInstance().getInitConfig().isChannelEnabled(PushChannel.HUAWEI)
                || !PushUtils.isInMainProcess(context)) {
            // Returning false here means no token request is started.
            return false;
        }
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            String appId = meta == null ? null : meta.getString("com.huawei.hms.client.appid");
            // A missing meta-data bundle and a missing key both end up here; the throw is caught
            // below and reported as an init failure.
            if (appId == null) {
                throw new IllegalStateException("meta-data com.huawei.hms.client.appid is missing");
            }
            // init returns true once this thread starts, so success only means the request was
            // sent; the token arrives later through onTokenReceived on this thread.
            new Thread(() -> {
                try {
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    PushManager.getInstance().onTokenReceived(PushChannel.HUAWEI, token);
                } catch (Exception e) {
                    // Errors from the token call reach the listener as a register failure, not as
                    // an init failure.
                    PushManager.getInstance().getPushEventListener().onRegisterFailed(PushChannel.HUAWEI, e);
                }
            }, "huawei-push-token").start();
            return true;
        } catch (Throwable t) {
            Log.e("push", "Huawei push init fail", t);
            PushManager.getInstance().getPushEventListener().onInitFailed(PushChannel.HUAWEI, t);
            return false;
        }
    }

    @Override
    public void enableShowPayloadNotify(boolean enable) {
        // HMS shows its own notifications; there is nothing to switch here.
    }

    @Override
    public void bindActivity(Activity activity) {
        PushActivityHelper.bindActivity(this, activity);
    }

    @Override
    public void unbindActivity(Activity activity) {
        PushActivityHelper.unbindActivity(this, activity);
    }
}
