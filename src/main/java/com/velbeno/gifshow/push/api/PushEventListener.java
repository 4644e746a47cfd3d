/*
 * Receives each observable push outcome: token arrival, failures in registration, upload, init and
 * parsing, notifications shown, failed or canceled, push processing succeeded, failed or canceled,
 * switch results, and started intents.
 */
package com.velbeno.gifshow.push.api;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.model.PushMessageData;

/**
 * 推送事件监听器
 */
public interface PushEventListener {
    void onTokenReceived(PushChannel channel, String rid);

    /**
     * client接收到push信息
     */
    void onShowNotificationSuccess(PushMessageData pushMsg);

    void onShowNotificationFailed(PushMessageData pushMsg, Throwable cause);

    void onPushProcessCanceled(PushChannel channel, PushMessageData pushMsg, String what);

    void onRegisterSkipped(PushChannel channel, String reason);

    /**
     * ActionRouterActivity also reports any exception from its own intent handling here, under the
     * OPPO channel.
     */
    void onRegisterFailed(PushChannel channel, Throwable cause);

    void onTokenUploadFailed(PushChannel channel, Throwable cause);

    void onPushProcessSuccess(PushChannel channel, PushMessageData data);

    /**
     * OppoPushChannel and OppoPushInit call this when OPPO SDK setup throws, in every build and
     * not only in debug mode.
     */
    void onInitFailed(PushChannel channel, Throwable cause);

    void onSwitchResult(PushChannel channel, boolean on, Throwable cause);

    /**
     * 当通知栏显示时回调
     */
    void onPushReceived(PushChannel channel,
            PushMessageData pushMessage, boolean isPayload, boolean seenBefore);

    /**
     * Gets the raw json text so the failing payload can be inspected.
     */
    void onParseFailed(String json, Throwable cause);

    void onShowNotificationCanceled(PushMessageData data, String reason);

    /**
     * pushMsg is declared nullable, so implementations must check it before reading any field.
     */
    void onPushProcessFailed(PushChannel channel, @Nullable PushMessageData pushMsg, Throwable cause);

    void onIntentStarted(PushChannel channel, PushMessageData data, Intent intent);
}
