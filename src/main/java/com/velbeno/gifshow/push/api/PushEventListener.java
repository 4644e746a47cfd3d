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
    void onMessageArrived(PushMessageData pushMsg);

    void onMessageFailed(PushMessageData pushMsg, Throwable cause);

    void onMessageClicked(PushChannel channel, PushMessageData pushMsg, String what);

    void onRegistered(PushChannel channel, String regId);

    void onRegisterFailed(PushChannel channel, Throwable cause);

    void onUnsupported(PushChannel channel, Throwable cause);

    void onMessageDropped(PushChannel channel, PushMessageData data);

    void onInitFailed(PushChannel channel, Throwable cause);

    void onSwitchResult(PushChannel channel, boolean on, Throwable cause);

    /**
     * 当通知栏显示时回调
     */
    void onNotificationShown(PushChannel channel,
            PushMessageData pushMessage, boolean show, boolean isUpdate);

    void onAckFailed(String pushId, Throwable cause);

    void onMessageReported(PushMessageData data, String arrivtAck);

    void onPushFailed(PushChannel channel, @Nullable PushMessageData pushMsg, Throwable cause);

    void onIntentStarted(PushChannel channel, PushMessageData data, Intent intent);
}
