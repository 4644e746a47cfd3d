/*
 * Registers a handler for the vivo channel with PushManager. Its init runs only when the channel
 * is enabled and the process is the main one. It then starts the vivo client and turns push on,
 * and the client's callback hands the registration id, or a failure, to PushManager.
 */
package com.velbeno.gifshow.push.vivo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushManager;
import com.velbeno.gifshow.push.api.PushActivityHelper;
import com.velbeno.gifshow.push.api.PushChannelHandler;
import com.velbeno.gifshow.push.util.PushUtils;
import com.vivo.push.PushClient;

/**
 * vivo push: turns push on through the vivo client and hands its registration id to PushManager.
 */
public class VivoPushChannel implements PushChannelHandler {

    public static void register() {
        PushManager.getInstance().registerChannelHandler(PushChannel.VIVO, new VivoPushChannel());
    }

    @Override
    public boolean init(Context context) {
        if (!PushManager.getInstance().getInitConfig().isChannelEnabled(PushChannel.VIVO)
                || !PushUtils.isInMainProcess(context)) {
            return false;
        }
        try {
            PushClient client = PushClient.getInstance(context);
            client.initialize();
            // The state callback comes later; 0 is taken as success, and any other value becomes a
            // register failure that carries that state.
            client.turnOnPush(state -> {
                if (state == 0) {
                    // The id is read from the client when the callback fires, not when init runs.
                    PushManager.getInstance().onTokenReceived(PushChannel.VIVO, client.getRegId());
                } else {
                    PushManager.getInstance().getPushEventListener().onRegisterFailed(PushChannel.VIVO,
                            new IllegalStateException("vivo turnOnPush state " + state));
                }
            });
            // True only says push was requested; no id has arrived yet.
            return true;
        } catch (Throwable t) {
            // Any throw from getInstance, initialize or turnOnPush ends here and is reported as an
            // init failure.
            Log.e("push", "vivo push init fail", t);
            PushManager.getInstance().getPushEventListener().onInitFailed(PushChannel.VIVO, t);
            return false;
        }
    }

    @Override
    public void enableShowPayloadNotify(boolean enable) {
        // vivo shows its own notifications; there is nothing to switch here.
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
