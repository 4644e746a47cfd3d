/*
 * Turns Xiaomi SDK callbacks into PushManager events. A successful register command result hands
 * the token to onTokenReceived; the first such result on an instance is delayed by five seconds on
 * the UI thread, and later ones are handled at once. Pass-through and clicked-notification
 * messages are parsed into PushMessageData and handed to PushProcessor, with false for
 * pass-through and true for clicks. A parse or processing exception is reported to the event
 * listener with null data. Arrival and other command results are ignored.
 */
package com.velbeno.gifshow.push.xiaomi;

import android.content.Context;

import com.kwai.middleware.azeroth.utils.Utils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushManager;
import com.velbeno.gifshow.push.PushProcessor;
import com.velbeno.gifshow.push.model.PushMessageData;

import java.util.List;

/**
 * 处理小米推送相关事件
 */
public class XiaomiPushReceiver extends PushMessageReceiver {

    // 对于第一次收到的消息，比较特殊，需要延迟处理
    private boolean mIsFirstMessage = true;

    /**
     * The token is the first command argument, or null when there are no arguments.
     */
    void onMessageReceived(MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String token = (arguments != null && arguments.size() > 0) ? arguments.get(0) : null;

        // Only the "register" command with result code 0 produces a token event; other commands
        // and failed registrations are dropped.
        if ("register".equals(command) && message.getResultCode() == 0L) {
            PushManager.getInstance().onTokenReceived(PushChannel.XIAOMI, token);
        }
    }

    @Override
    public void onReceiveRegisterResult(final Context context, final MiPushCommandMessage message) {
        // mIsFirstMessage belongs to this receiver instance, so the five-second delay applies once
        // per instance.
        if (!mIsFirstMessage) {
            onMessageReceived(message);
            return;
        }

        // 第一次收到的消息，延迟一段时间之后处理
        Utils.runOnUiThreadDelay(new Runnable() {
            @Override
            public void run() {
                onMessageReceived(message);
            }
        }, 5000L);

        // The flag is cleared right after the delayed task is scheduled, before that task runs.
        mIsFirstMessage = false;
    }

    @Override
    public void onReceivePassThroughMessage(final Context context, MiPushMessage message) {
        try {
            PushMessageData data = PushManager.getInstance().parsePushMsgData(message.getContent());
            PushProcessor.processPushAsync(context, data, PushChannel.XIAOMI, false); // 透传消息
        } catch (Exception e) {
            // The data is passed as null because parsing may have failed before any data existed.
            PushManager.getInstance().getPushEventListener().onPushProcessFailed(PushChannel.XIAOMI, null, e);
        }
    }

    @Override
    public void onNotificationMessageArrived(final Context context, MiPushMessage message) {
    }

    @Override
    public void onNotificationMessageClicked(final Context context, MiPushMessage message) {
        try {
            PushMessageData data = PushManager.getInstance().parsePushMsgData(message.getContent());
            // true marks the message as a clicked notification, unlike the false used for
            // pass-through messages.
            PushProcessor.processPushAsync(context, data, PushChannel.XIAOMI, true); // 通知消息
        } catch (Exception e) {
            PushManager.getInstance().getPushEventListener().onPushProcessFailed(PushChannel.XIAOMI, null, e);
        }
    }

    @Override
    public void onCommandResult(final Context context, MiPushCommandMessage message) {
    }

}
