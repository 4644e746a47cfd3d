/*
 * Serves as the push SDK's notifier. The interface methods either cast each PushMessageData to
 * KwaiPushMsgData and hand it to the public helpers, or pass id and channel lookups to
 * PushNotificationHelper. Opening a push goes through createIntentForMessage. It resolves the
 * message URI to one of this app's own activities and otherwise falls back to HomeActivity,
 * carrying the URI as data. Incoming pushes only update the badge and return false, notification
 * customisation only logs, and bitmaps load through Fresco.
 */
package com.kwai.inch.push;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.facebook.imagepipeline.request.ImageRequest;
import com.kwai.inch.home.HomeActivity;
import com.kwai.modules.log.LoggerRepoSupport;
import com.kwai.modules.middleware.BaseApplication;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.api.PushNotificationHelper;
import com.velbeno.gifshow.push.api.PushNotifier;
import com.velbeno.gifshow.push.model.PushMessageData;
import com.velbeno.gifshow.push.device.PushDeviceRegistry;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.net.URISyntaxException;
import java.util.List;

public class KwaiPushProcessListener implements PushNotifier {

    @Override
    public Intent createIntent(PushMessageData pushMessageData, boolean isPayload) {
        // The cast throws ClassCastException if the SDK passes another PushMessageData subclass;
        // KwaiPushConfig names KwaiPushMsgData as the message class.
        return createIntentForMessage((KwaiPushMsgData) pushMessageData, isPayload);
    }

    @Override
    public void customizeNotification(@NonNull NotificationCompat.Builder builder, PushMessageData pushMessageData) {
        reprocessNotification(builder, (KwaiPushMsgData) pushMessageData);
    }

    @Override
    public boolean handlePush(Context context, PushMessageData pushMessageData, PushChannel pushChannel, boolean isPayloadToPushChannel, boolean isDuplicate) {
        return processPushMessage(context, (KwaiPushMsgData) pushMessageData, pushChannel, isPayloadToPushChannel, isDuplicate);
    }

    @Override
    public String getMessageId(PushMessageData pushMessageData) {
        return PushNotificationHelper.getPushId(this, pushMessageData);
    }

    @Override
    public int getNotificationIdOf(PushMessageData pushMessageData) {
        return PushNotificationHelper.getNotificationId(this, pushMessageData);
    }

    @Nullable
    @Override
    public NotificationChannel getChannel(PushMessageData pushMessageData) {
        return PushNotificationHelper.getNotificationChannel(this, pushMessageData);
    }

    @Override
    public Observable<Bitmap> loadBitmap(String url) {
        // subscribeOn starts the fetch on the io scheduler. CallerThreadExecutor then runs
        // BitmapDataSubscriber's callbacks on whichever thread delivers the result, which ends the
        // emitter with one bitmap or an error.
        return Observable.<Bitmap>create(emitter -> com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(url), null)
                .subscribe(new BitmapDataSubscriber(this, emitter), com.facebook.common.executors.CallerThreadExecutor.getInstance()))
                .subscribeOn(Schedulers.io());
    }


    public static
    @Nullable
    Intent createIntentFromUri(Context context, Uri uri) {
        Log.w("KwaiPushProcessListener", "neo11 createIntentWithAnyUri " + uri);

        // A null URI yields null, which lets createIntentForMessage fall back to HomeActivity.
        if (uri == null) {
            return null;
        }

        Intent intent;
        try {
            // Accepts intent: and android-app: URIs as well as ordinary ones; an unparseable
            // string yields null instead of throwing.
            intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME | Intent.URI_ANDROID_APP_SCHEME);
        } catch (URISyntaxException ex) {
            return null;
        }

        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that declare the DEFAULT category.
        List<ResolveInfo> candidates = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (candidates == null || candidates.isEmpty()) {
            return null;
        }

        // only resolve to activities of this app
        for (ResolveInfo info : candidates) {
            // The first candidate from this package wins, and setting its class name makes the
            // intent explicit, so it cannot resolve to another app.
            if (context.getPackageName().equals(info.activityInfo.packageName)) {
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                return intent;
            }
        }
        // Null when every candidate belongs to another package.
        return null;
    }

    public Intent createIntentForMessage(KwaiPushMsgData data, boolean isPayloadToPushChannel) {
        Log.w("KwaiPushProcessListener", "neo11 createIntentByPushMessage " + (data == null ? "null" : (data.mBody + " mUri=" + data.mUri + "mBody=" + data.mBody + " PushInfo=" + data.mPushInfo + " mTitle" + data.mTitle + " mPayloadToPushChannel" + data.mPayloadToPushChannel + " isPayloadToPushChannel=" + isPayloadToPushChannel)));

        Intent intent = null;
        // A null or empty mUri skips resolution and goes straight to the HomeActivity fallback.
        if (data != null && !TextUtils.isEmpty(data.mUri)) {
            intent = KwaiPushProcessListener.createIntentFromUri(BaseApplication.getAppContext(), Uri.parse(data.mUri));
        }

        if (intent == null) {
            intent = new Intent(BaseApplication.getAppContext(), HomeActivity.class);
            // This checks only for null, so an empty mUri is still attached as data, parsed to an
            // empty Uri.
            if (data != null && data.mUri != null) {
                intent.setData(Uri.parse(data.mUri));
            }
        }

        // setFlags replaces any flags parsed from the URI rather than adding to them, leaving only
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public boolean processPushMessage(Context context, KwaiPushMsgData kwaiPushMsgData, PushChannel pushChannel, boolean isPayloadToPushChannel, boolean isDuplicate) {
        LoggerRepoSupport.tag("KwaiPushProcessListener").log("neo11 processPushMessage dada " + kwaiPushMsgData + " isPayloadToPushChannel " + isPayloadToPushChannel);
        // The badge is touched only when the payload did not go to the push channel.
        if (!isPayloadToPushChannel) {
            int validBadgeCount = kwaiPushMsgData.mBadgeCount;
            // A count of -1 is skipped; any other value, including 0, is written to the badge.
            if (validBadgeCount != -1) {
                PushDeviceRegistry.setBadgeCount(context, null, validBadgeCount);
            }
        }
        // Returns false on every path, whether or not the badge was set.
        return false;
    }

    public void reprocessNotification(@NonNull NotificationCompat.Builder builder, KwaiPushMsgData data) {
        // The builder is left unchanged; only the message is logged.
        LoggerRepoSupport.tag("KwaiPushProcessListener").log("neo11 reprocessNotification dada " + data);
    }
}
