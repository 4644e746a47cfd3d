/*
 * Contract the push layer calls to report a message's status, clicks, device status and badge
 * counts, to unregister, and to register a channel token.
 */
package com.velbeno.gifshow.push.api;

import com.kwai.middleware.azeroth.utils.Callback;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.model.PushMessageData;
import com.velbeno.gifshow.push.model.PushRegisterResponse;

public interface PushCallback {
    void reportPushStatus(PushChannel channel, PushMessageData data,
            String status, boolean isPayload);

    void onClick(PushChannel channel, PushMessageData data);

    /**
     * The report carries the device id, whether notifications are enabled, and a last-report time
     * in milliseconds.
     */
    void reportStatus(String deviceId, boolean notificationEnabled, long lastReportMs);

    void reportBadgeCount(String deviceId, int badgeCount);

    void unregister();

    /**
     * The registration result comes back through the given Callback, not as a return value.
     */
    void registerToken(PushChannel channel, String token,
            Callback<PushRegisterResponse> callback);
}
