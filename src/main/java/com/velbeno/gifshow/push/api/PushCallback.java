package com.velbeno.gifshow.push.api;

import com.kwai.middleware.azeroth.utils.Callback;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.model.PushMessageData;
import com.velbeno.gifshow.push.model.PushRegisterResponse;

public interface PushCallback {
    void reportPushStatus(PushChannel channel, PushMessageData data,
            String notificationId, boolean show);

    void onClick(PushChannel channel, PushMessageData data);

    void onAck(String pushId, boolean success, long time);

    void onError(String errorMsg, int errorCode);

    void unregister();

    void registerToken(PushChannel channel, String token,
            Callback<PushRegisterResponse> callback);
}
