/*
 * Turns an incoming push message into a notification, an activity launch or a notifier callback.
 * processPushAsync moves the work onto the Azeroth executor. There processPush checks the message
 * id against a persisted list of seen ids, builds an intent through buildIntent and lets the
 * static pushListener handle the message first, then reports status and fires event-listener
 * callbacks. On the notification path, createNotificationBuilder fills in title, text, large icon
 * and sound on an io thread, and rebuildNotification scales the large icon before the notification
 * is posted. Most paths read pushListener, so it must be set through setPushListener before
 * messages arrive.
 */
package com.velbeno.gifshow.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RestrictTo;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.utils.JavaCalls;
import com.velbeno.gifshow.push.api.PushNotifier;
import com.velbeno.gifshow.push.model.PushMessageData;
import com.velbeno.gifshow.push.util.PushUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.Callable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class PushProcessor {
    /**
     * Shared by every static method here. processPush, buildIntent, showNotification and
     * createNotificationBuilder call it without a null check, so setPushListener must run before
     * any message is processed.
     */
    private static PushNotifier<PushMessageData> pushListener;

    /**
     * Below KitKat this returns true, so older devices always get the low-RAM icon dimensions in
     * resizeLargeIcon.
     */
    private static boolean isLowRamDevice() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return ((ActivityManager) Azeroth.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
        }
        return true;
    }

    /**
     * Resolves a drawable id by name through PushUtils, using the Azeroth context rather than the
     * caller's context.
     */
    private static int getResourceId(String name) {
        return PushUtils.getIconResId(Azeroth.getInstance().getContext(), name);
    }

    /**
     * Returns at once. Id bookkeeping, preference writes and notification work run later on the
     * Azeroth executor.
     */
    public static void processPushAsync(final Context context, final PushMessageData push, final PushChannel pushChannel, final boolean isPayload) {
        com.kwai.middleware.azeroth.async.AzerothExecutor.execute(new Runnable() {
            public void run() {
                processPush(context, push, pushChannel, isPayload);
            }
        });
    }

    /**
     * A HUAWEI notification message is reported to the push API, but a payload from any channel
     * and anything from KUAISHOU is not.
     */
    private static boolean shouldReport(PushChannel pushChannel, boolean isPayload) {
        return !isPayload && pushChannel != PushChannel.KUAISHOU;
    }

    private static void processPush(Context context, PushMessageData data, PushChannel pushChannel, boolean isPayload) {
        Context applicationContext = context.getApplicationContext();
        Azeroth.getInstance().getLogger().i("push", "PushProcessor process data: " + PushManager.getInstance().serializeMsgData(data) + " , pushChannel: " + pushChannel + " , isPayload: " + isPayload);
        if (data == null) {
            String failMessage = "process push msg failed for data is null";
            Azeroth.getInstance().getLogger().i("push", failMessage);
            PushManager.getInstance().getPushEventListener().onPushProcessFailed(pushChannel, data, new NullPointerException(failMessage));
            return;
        }
        // The message id is the dedupe key; it is checked against the persisted seen-id list
        // before any handling.
        String messageId = pushListener.getMessageId(data);
        List<String> uniqueIds = PushPreferenceHelper.getInstance(applicationContext).getUniqueIds();
        // The duplicate flag is computed before the id is added below, so a first delivery reports
        // false and a repeated one true.
        PushManager.getInstance().getPushEventListener().onPushReceived(pushChannel, data, isPayload, uniqueIds.contains(messageId));
        boolean shouldReport = shouldReport(pushChannel, isPayload);
        // Payloads are always processed even when their id was seen. A notification message with a
        // seen id falls through to the duplicate branch instead.
        if (isPayload || !uniqueIds.contains(messageId)) {
            boolean handled = false;
            // The seen-id list works as a bounded queue. A new id is appended, and once the size
            // exceeds getMaxUniqueIdCount() the oldest is dropped before saving. Example: with a limit of
            // 3 and [a, b, c], receiving d gives [b, c, d].
            if (!uniqueIds.contains(messageId)) {
                uniqueIds.add(messageId);
                if (uniqueIds.size() > PushManager.getInstance().getMaxUniqueIdCount()) {
                    uniqueIds.remove(0);
                }
                // Saving only happens for a new id, so a repeated payload neither adds a second
                // copy nor reorders the list.
                PushPreferenceHelper.getInstance(applicationContext).saveUniqueIds(uniqueIds);
            }
            // The intent is built before the notifier runs, and a null intent sends the message
            // down the failure path even if the notifier handled it.
            Intent intent = buildIntent(data, pushChannel, isPayload);
            PushNotifier<PushMessageData> pushNotifier = pushListener;
            if (pushNotifier != null) {
                // The last argument false marks a first delivery. A true return suppresses the
                // notification or activity launch, but the message is still reported as notified
                // and counted as a success.
                handled = pushNotifier.handlePush(applicationContext, data, pushChannel, isPayload, false);
            }
            if (intent != null) {
                if (!handled) {
                    if (!isPayload) {
                        showNotification(applicationContext, data, intent);
                    } else {
                        // applicationContext comes from getApplicationContext, so it is normally
                        // not an Activity. Starting an activity from a non-Activity context needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (!(applicationContext instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        applicationContext.startActivity(intent);
                    }
                }
                if (shouldReport) {
                    PushManager.getInstance().getPushApiService().reportPushStatus(pushChannel, data, "notified", isPayload);
                }
                Azeroth.getInstance().getLogger().i("push", "process push msg success id: " + messageId);
                PushManager.getInstance().getPushEventListener().onPushProcessSuccess(pushChannel, data);
            } else {
                String failMessage = "process push msg failed for intent is null id: " + messageId;
                // The intent was null, for example a notification message with an empty title or
                // body, so the message is reported as sneaked.
                if (shouldReport) {
                    PushManager.getInstance().getPushApiService().reportPushStatus(pushChannel, data, "sneaked", isPayload);
                }
                Azeroth.getInstance().getLogger().e("push", failMessage);
                PushManager.getInstance().getPushEventListener().onPushProcessFailed(pushChannel, data, new NullPointerException(failMessage));
            }
        } else {
            // For a duplicate, the notifier is still called with true as its last argument and its
            // return value is ignored. No intent is built.
            if (shouldReport) {
                PushManager.getInstance().getPushApiService().reportPushStatus(pushChannel, data, "duplicated", isPayload);
            }
            PushNotifier<PushMessageData> pushNotifier = pushListener;
            if (pushNotifier != null) {
                pushNotifier.handlePush(applicationContext, data, pushChannel, isPayload, true);
            }
            String cancelMessage = "process push msg cancel for id is duplicated: " + messageId;
            Azeroth.getInstance().getLogger().w("push", cancelMessage);
            PushManager.getInstance().getPushEventListener().onPushProcessCanceled(pushChannel, data, cancelMessage);
        }
    }

    static void setPushListener(PushNotifier<PushMessageData> notifier) {
        pushListener = notifier;
    }

    /**
     * Returns null for null data, or for a non-payload message whose title or body is empty.
     * Payload messages skip the text check. Otherwise the notifier's intent is tagged with the
     * channel name, message id, the data object and its JSON form.
     */
    public static Intent buildIntent(PushMessageData data, PushChannel pushChannel, boolean isPayload) {
        if (data != null) {
            if (!isPayload && (TextUtils.isEmpty(data.mBody) || TextUtils.isEmpty(data.mTitle))) {
                return null;
            }
            Intent intent = pushListener.createIntent(data, isPayload);
            if (intent == null) {
                return null;
            }
            // For the HUAWEI channel only, FLAG_ACTIVITY_CLEAR_TOP is removed from the notifier's
            // intent.
            if (pushChannel == PushChannel.HUAWEI) {
                PushUtils.clearFlags(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            intent.putExtra("provider", pushChannel.mName);
            intent.putExtra("message_id", pushListener.getMessageId(data));
            intent.putExtra("PUSH_MSG_DATA", data);
            intent.putExtra("PUSH_MSG_DATA_JSON", PushManager.getInstance().serializeMsgData(data));
            return intent;
        }
        return null;
    }

    @SuppressLint("CheckResult")
    public static void showNotification(final Context context, final PushMessageData data, Intent intent) {
        // An empty id stops the notification and reports a failure before any foreground check or
        // building.
        String messageId = pushListener.getMessageId(data);
        if (TextUtils.isEmpty(messageId)) {
            Azeroth.getInstance().getLogger().e("push", "show notify failed for id is empty");
            PushManager.getInstance().getPushEventListener().onShowNotificationFailed(data, new NullPointerException("show notify failed for id is empty"));
            return;
        }
        // Cancels only when enableShowNotifyMsg is false, the app is in the foreground and the init
        // config disables notifications on foreground.
        if (!PushManager.getInstance().enableShowNotifyMsg
                && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                && PushManager.getInstance().getInitConfig().disableShowNotifyOnForeground()) {
            String cancelMessage = "show notify cancel for disableShowNotifyOnForeground id: " + messageId;
            Azeroth.getInstance().getLogger().w("push", cancelMessage);
            PushManager.getInstance().getPushEventListener().onShowNotificationCanceled(data, cancelMessage);
            return;
        }
        // The same value serves as the PendingIntent request code and the notify id. A later
        // message with the same id replaces the posted notification.
        final int notificationId = pushListener.getNotificationIdOf(data);
        // The io subscribeOn inside createNotificationBuilder sits nearest the source, so the
        // builder callable runs on io, customizeNotification runs on the main thread, and
        // observeOn(io) then moves the icon rebuild, build() and notify onto io.
        createNotificationBuilder(context, data, notificationId, intent)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(builder -> rebuildNotification(context, builder).build())
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(notification -> {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // If no NotificationManager is returned, neither the success callback nor the
                    // failure callback fires.
                    if (notificationManager != null) {
                        notificationManager.notify(notificationId, notification);
                        Azeroth.getInstance().getLogger().i("push", "show notify success id: " + pushListener.getMessageId(data));
                        PushManager.getInstance().getPushEventListener().onShowNotificationSuccess(data);
                    }
                }, th -> {
                    Azeroth.getInstance().getLogger().e("push", "show notify failed", th);
                    PushManager.getInstance().getPushEventListener().onShowNotificationFailed(data, new Exception("show notify failed", th));
                });
    }

    /**
     * Builds a cold Observable. Nothing runs until subscription, then the callable runs on an io
     * thread and customizeNotification runs afterwards on the main thread, so it can override
     * anything set here.
     */
    public static Observable<NotificationCompat.Builder> createNotificationBuilder(final Context context, final PushMessageData data, final int requestCode, final Intent intent) {
        return Observable.fromCallable(new Callable<NotificationCompat.Builder>() {
            public NotificationCompat.Builder call() throws Exception {
                PendingIntent pendingIntent = null;
                // With a null intent the notification has no content intent, so tapping it opens
                // nothing.
                if (intent != null) {
                    // FLAG_UPDATE_CURRENT makes a PendingIntent with the same request code and
                    // matching intent take the new extras instead of keeping the old ones.
                    pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }
                String channelId = "default_push_sdk_notify_channel";
                // Below Android O, and when the notifier returns no channel, the fixed default
                // channel id is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = pushListener.getChannel(data);
                    if (channel != null) {
                        channelId = channel.getId();
                    }
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId).setContentIntent(pendingIntent)
                        .setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_HIGH).setSmallIcon(PushProcessor.getResourceId("notification_icon_small"))
                        .setTicker(data.mTitle).setContentTitle(data.mTitle).setContentText(data.mBody);
                Bitmap bitmap = null;
                String pushLargeIcon = data.getPushLargeIcon();
                if (!TextUtils.isEmpty(pushLargeIcon)) {
                    Observable<Bitmap> bitmapSource = pushListener.loadBitmap(pushLargeIcon);
                    if (bitmapSource != null) {
                        try {
                            // Blocks this io thread until the first bitmap arrives. An empty
                            // source makes blockingFirst throw, which is caught and logged,
                            // leaving bitmap null.
                            bitmap = bitmapSource.subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst();
                        } catch (Exception e) {
                            Azeroth.getInstance().getLogger().d("push", "getBitmap failed for imageUrl: " + pushLargeIcon, e);
                        }
                    }
                }
                // The bundled notification_icon_large covers an absent URL, a null source and a
                // failed load.
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), PushProcessor.getResourceId("notification_icon_large"));
                }
                builder.setLargeIcon(bitmap);
                PushProcessor.setSound(context, builder, data.mSound);
                return builder;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(builder -> pushListener.customizeNotification(builder, data));
    }

    /**
     * Always replaces the large icon. The scaled copy is used when resizing succeeds; otherwise
     * the bundled default is decoded and set.
     */
    private static NotificationCompat.Builder rebuildNotification(Context context, NotificationCompat.Builder builder) {
        Azeroth.getInstance().getLogger().d("push", "do rebuildNotification");
        Bitmap resizedIcon = resizeLargeIcon(context, builder);
        Bitmap defaultIcon = BitmapFactory.decodeResource(context.getResources(), getResourceId("notification_icon_large"));
        if (resizedIcon == null) {
            Azeroth.getInstance().getLogger().w("push", "resize bitmap is null, set default large icon.");
        }
        return resizedIcon == null ? builder.setLargeIcon(defaultIcon) : builder.setLargeIcon(resizedIcon);
    }

    // Scales the builder's large icon down to the size the system uses for notification icons.
    private static Bitmap resizeLargeIcon(Context context, NotificationCompat.Builder builder) {
        Bitmap bitmap = null;
        Bundle bundle;
        try {
            // Reads NotificationCompat.Builder's private fields through reflection. If reading
            // mLargeIcon throws, bitmap stays null and null is returned. If only mExtras fails,
            // the bundle is null and the square icon size is used.
            bitmap = (Bitmap) JavaCalls.getFieldOrThrow(builder, "mLargeIcon");
            bundle = (Bundle) JavaCalls.getFieldOrThrow(builder, "mExtras");
        } catch (Throwable th) {
            Azeroth.getInstance().getLogger().e("push", "get filed error", th);
            bundle = null;
        }
        if (bitmap == null) {
            Azeroth.getInstance().getLogger().e("push", "Called resizeBitmapByScale() on a null bitmap! This is undefined behavior!");
            return null;
        }
        if (bitmap.isRecycled()) {
            Azeroth.getInstance().getLogger().e("push", "Called resizeBitmapByScale() on a recycle()'d bitmap! This is undefined behavior!");
            return null;
        }
        int height;
        // The default target is a square whose side is notification_right_icon_size, or its
        // low-RAM variant.
        if (isLowRamDevice()) {
            height = getDimenPixelSize(context, "notification_right_icon_size_low_ram");
        } else {
            height = getDimenPixelSize(context, "notification_right_icon_size");
        }
        int width;
        if (bundle != null) {
            // When the extras ask for reduced images, the bitmap is returned unscaled.
            if (bundle.getBoolean("android.reduced.images")) {
                return bitmap;
            }
            Class<? extends Notification.Style> mediaStyleClass = getMediaStyleClass(bundle);
            // A MediaStyle template gets separate maximum width and height dimensions instead of
            // the square size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mediaStyleClass != null && Notification.MediaStyle.class.isAssignableFrom(mediaStyleClass)) {
                height = isLowRamDevice() ? getDimenPixelSize(context, "notification_media_image_max_height_low_ram") : getDimenPixelSize(context, "notification_media_image_max_height");
                if (isLowRamDevice()) {
                    width = getDimenPixelSize(context, "notification_media_image_max_width_low_ram");
                } else {
                    width = getDimenPixelSize(context, "notification_media_image_max_width");
                }
            } else {
                width = height;
            }
        } else {
            width = height;
        }
        // A zero dimension means a lookup failed, so the bitmap is returned unchanged. A bitmap
        // within both limits is also returned as is.
        if (height != 0 && width != 0) {
            if (bitmap.getWidth() <= width && bitmap.getHeight() <= height) {
                return bitmap;
            }
            Bitmap scaledBitmap = Bitmap.createBitmap(width, height, getBitmapConfig(bitmap));
            Canvas canvas = new Canvas(scaledBitmap);
            // Each axis is scaled on its own to fill exactly width by height. With a 64 by 64
            // target, a 256 by 128 source scales by 0.25 and 0.5. A 32 by 128 source scales by 2
            // and 0.5, so its width is enlarged.
            canvas.scale(((float) width) / ((float) bitmap.getWidth()), ((float) height) / ((float) bitmap.getHeight()));
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
            return scaledBitmap;
        }
        Azeroth.getInstance().getLogger().e("push", "getDimensionPixelSize width/height invalid 0");
        return bitmap;
    }

    /**
     * Looks the name up in Android's own resources first, then in the app package. An id of 0
     * makes getDimensionPixelSize throw, and the catch returns 0, which resizeLargeIcon treats as
     * invalid.
     */
    private static int getDimenPixelSize(Context context, String name) {
        try {
            int identifier = Resources.getSystem().getIdentifier(name, "dimen", "android");
            if (identifier == 0) {
                identifier = context.getResources().getIdentifier(name, "dimen", context.getPackageName());
            }
            return Azeroth.getInstance().getContext().getResources().getDimensionPixelSize(identifier);
        } catch (Throwable th) {
            Azeroth.getInstance().getLogger().e("push", "getDimensionPixelSize invalid", th);
            return 0;
        }
    }

    private static Bitmap.Config getBitmapConfig(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig();
        // Falls back to ARGB_8888 so createBitmap always receives a non-null config.
        return config == null ? Bitmap.Config.ARGB_8888 : config;
    }

    /**
     * setDefaults runs whatever soundName holds. The name is cut at the first dot, so "ding.mp3" looks
     * up raw resource ding. A name with no dot throws inside the try and is only logged.
     */
    private static void setSound(Context context, NotificationCompat.Builder builder, String soundName) {
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        if (!TextUtils.isEmpty(soundName)) {
            try {
                String resourceName = soundName.substring(0, soundName.indexOf(".")).trim();
                int identifier = context.getResources().getIdentifier(resourceName, "raw", context.getPackageName());
                // Identifier 0 means no such raw resource, so only the default sound set above
                // applies.
                if (identifier != 0) {
                    Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + identifier);
                    if (soundUri != null) {
                        builder.setSound(soundUri);
                    }
                }
            } catch (Exception e) {
                Log.e("push", "set raw sound res error, soundId: R.raw." + soundName, e);
            }
        }
    }

    public static Class<? extends Notification.Style> getMediaStyleClass(Bundle bundle) {
        // Returns the MediaStyle class only on Lollipop and later, and only when EXTRA_TEMPLATE
        // equals Notification.MediaStyle's class name. Every other case returns null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || TextUtils.isEmpty(bundle.getString(Notification.EXTRA_TEMPLATE)) || !bundle.getString(Notification.EXTRA_TEMPLATE).equals(Notification.MediaStyle.class.getName())) {
            return null;
        }
        return Notification.MediaStyle.class;
    }
}
