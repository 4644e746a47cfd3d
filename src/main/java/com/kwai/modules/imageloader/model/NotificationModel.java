/*
 * Carries a notification, its RemoteViews, the image view id inside them and the notification id.
 */
package com.kwai.modules.imageloader.model;

import android.app.Notification;
import android.widget.RemoteViews;

import androidx.annotation.IdRes;

public class NotificationModel implements NoProguard {
    public Notification notification;
    @IdRes
    public int imageViewId;
    public RemoteViews remoteViews;
    public int notificationId;
}
