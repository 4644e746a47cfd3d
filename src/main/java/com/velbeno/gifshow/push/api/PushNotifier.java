/*
 * Per-app notification strategy, typed by message subclass: it identifies a message, builds its
 * intent, picks its channel and notification id, loads images as an RxJava Observable, adjusts the
 * NotificationCompat builder, and can handle a push itself.
 */
package com.velbeno.gifshow.push.api;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.model.PushMessageData;

public interface PushNotifier<T extends PushMessageData> {
    /**
     * PushNotificationHelper throws IllegalArgumentException when this returns null or an empty
     * string.
     */
    String getMessageId(T data);

    Intent createIntent(T data, boolean isPayload);

    @Nullable
    NotificationChannel getChannel(PushMessageData data);

    int getNotificationIdOf(T data);

    io.reactivex.Observable<Bitmap> loadBitmap(String url);

    void customizeNotification(@NonNull NotificationCompat.Builder builder, T data);

    /**
     * Receives both the payload flag and a duplicate flag, so an implementation can treat repeated
     * messages differently.
     */
    boolean handlePush(Context context, T data,
            PushChannel channel, boolean isPayload, boolean isDuplicate);
}
