/*
 * Writes each push event to the Android log under the tag "push", with no state of its own, so
 * calls may come in any order. Failures, parse errors and switch results go out at warning level
 * with their Throwable. Every other event goes out at info level.
 */
package com.velbeno.gifshow.push;

import android.content.Intent;
import android.util.Log;

import com.velbeno.gifshow.push.api.PushEventListener;
import com.velbeno.gifshow.push.model.PushMessageData;

/**
 * The listener PushManager uses when the config gives none: it logs each event.
 */
class DefaultPushEventListener implements PushEventListener {
    private static final String TAG = "push";

    @Override
    public void onTokenReceived(PushChannel channel, String rid) {
        // String concatenation calls toString on the channel and the rid, so a null rid prints as
        // "null".
        Log.i(TAG, "token registered " + channel + " " + rid);
    }

    @Override
    public void onShowNotificationSuccess(PushMessageData pushMsg) {
        // The message prints through PushMessageData.toString, which gives only the id, title,
        // body and uri.
        Log.i(TAG, "notification shown " + pushMsg);
    }

    @Override
    public void onShowNotificationFailed(PushMessageData pushMsg, Throwable cause) {
        // Log.w with a Throwable appends its stack trace to the log entry.
        Log.w(TAG, "notification failed " + pushMsg, cause);
    }

    @Override
    public void onPushProcessCanceled(PushChannel channel, PushMessageData pushMsg, String what) {
        // Only the channel and the reason are logged here; the message itself is left out.
        Log.i(TAG, "push canceled " + channel + ": " + what);
    }

    @Override
    public void onRegisterSkipped(PushChannel channel, String reason) {
        Log.i(TAG, "registration skipped " + channel + ": " + reason);
    }

    @Override
    public void onRegisterFailed(PushChannel channel, Throwable cause) {
        Log.w(TAG, "register failed " + channel, cause);
    }

    @Override
    public void onTokenUploadFailed(PushChannel channel, Throwable cause) {
        Log.w(TAG, "token upload failed " + channel, cause);
    }

    @Override
    public void onPushProcessSuccess(PushChannel channel, PushMessageData data) {
        Log.i(TAG, "push processed " + channel + " " + data);
    }

    @Override
    public void onInitFailed(PushChannel channel, Throwable cause) {
        Log.w(TAG, "init failed " + channel, cause);
    }

    @Override
    public void onSwitchResult(PushChannel channel, boolean on, Throwable cause) {
        Log.w(TAG, "switch " + on + " failed " + channel, cause);
    }

    @Override
    public void onPushReceived(PushChannel channel, PushMessageData pushMessage, boolean isPayload, boolean seenBefore) {
        // isPayload is not logged; seenBefore only adds a suffix to the line.
        Log.i(TAG, "push received " + channel + " " + pushMessage + (seenBefore ? " (seen before)" : ""));
    }

    @Override
    public void onParseFailed(String json, Throwable cause) {
        // The raw JSON that could not be read goes into the log line as it was received.
        Log.w(TAG, "cannot read push " + json, cause);
    }

    @Override
    public void onShowNotificationCanceled(PushMessageData data, String reason) {
        // Only the reason is logged; the message data is left out.
        Log.i(TAG, "notification canceled: " + reason);
    }

    @Override
    public void onPushProcessFailed(PushChannel channel, PushMessageData pushMsg, Throwable cause) {
        Log.w(TAG, "push failed " + channel + " " + pushMsg, cause);
    }

    @Override
    public void onIntentStarted(PushChannel channel, PushMessageData data, Intent intent) {
        Log.i(TAG, "push opened " + channel + " " + data);
    }
}
