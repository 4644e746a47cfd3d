/*
 * Static helpers that derive a notification's id, channel and push id from a message.
 */
package com.velbeno.gifshow.push.api;

import android.app.NotificationChannel;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.velbeno.gifshow.push.PushManager;
import com.velbeno.gifshow.push.model.PushMessageData;

public final class PushNotificationHelper {
    /**
     * The id is the String hashCode of the notifier's message id, so equal message ids always map
     * to the same notification id; for example "a" gives 97. Distinct ids can still share a hash.
     */
    public static int getNotificationId(PushNotifier notifier, PushMessageData data) {
        String msgId = notifier.getMessageId(data);
        if (TextUtils.isEmpty(msgId)) {
            throw new IllegalArgumentException("push msg id cannot be null or empty");
        }
        return msgId.hashCode();
    }


    @Nullable
    public static NotificationChannel getNotificationChannel(PushNotifier notifier, PushMessageData data) {
        // Neither argument is read: every message gets the manager's default channel, which may be
        // null.
        return PushManager.getInstance().getDefaultNotificationChannel();
    }

    public static String getPushId(PushNotifier notifier, PushMessageData data) {
        // Taken straight from the message's mPushId field.
        return data.mPushId;
    }
}
