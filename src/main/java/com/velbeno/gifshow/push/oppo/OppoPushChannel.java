/*
 * OPPO implementation of PushChannelHandler, registered with PushManager through the static
 * register(). init returns true only when the channel is enabled in the init config and
 * OppoPushInit.init returns without throwing. The payload-notification toggle pauses or resumes
 * the OPPO SDK, and activity calls are forwarded to PushActivityHelper.
 */
package com.velbeno.gifshow.push.oppo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushManager;
import com.velbeno.gifshow.push.api.PushActivityHelper;
import com.velbeno.gifshow.push.api.PushChannelHandler;

public class OppoPushChannel implements PushChannelHandler {
    public static void register() {
        // Each call creates and registers a new instance.
        PushManager.getInstance().registerChannelHandler(PushChannel.OPPO, new OppoPushChannel());
    }

    @Override
    public boolean init(Context context) {
        if (PushManager.getInstance().isDebug()) {
            Log.i("push", "Oppo push init");
        }
        // A disabled channel returns false before the OPPO SDK is touched, and no failure event is
        // sent.
        if (!PushManager.getInstance().getInitConfig()
                .isChannelEnabled(PushChannel.OPPO)) {
            return false;
        }
        try {
            OppoPushInit.init(context);
            // Also true when OppoPushInit returned early because it was already initialized, the
            // device lacks OPPO push support, or this is not the main process.
            return true;
        } catch (Throwable t) {
            if (PushManager.getInstance().isDebug()) {
                Log.e("push", "Oppo push init fail", t);
            }
            // The failure reaches the event listener in every build; only the log line depends on
            // debug mode.
            PushManager.getInstance().getPushEventListener()
                    .onInitFailed(PushChannel.OPPO, t);
            return false;
        }
    }

    @Override
    public void enableShowPayloadNotify(boolean enable) {
        // true resumes and false pauses push delivery in the OPPO SDK.
        if (enable) {
            com.heytap.mcssdk.PushManager.getInstance().resumePush();
        } else {
            com.heytap.mcssdk.PushManager.getInstance().pausePush();
        }
        if (PushManager.getInstance().isDebug()) {
            Log.i("push", "Oppo push enableShowPayloadPushNotify enable: " + enable);
        }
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
