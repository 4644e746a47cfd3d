package com.velbeno.gifshow.push.device;

import android.app.Notification;
import android.content.Context;

/**
 * Keeps the app's badge count. Every new count is handed to the callback PushManager sets, which
 * reports it to the server.
 */
public final class PushDeviceRegistry {

    public interface Callback {
        void onBadgeChanged(int badgeCount);
    }

    private static volatile Callback callback;

    private PushDeviceRegistry() {
    }

    public static void setCallback(Callback newCallback) {
        callback = newCallback;
    }

    /** Stores the count (negative counts become 0) and reports it; the notification is not used. */
    public static void setBadgeCount(Context context, Notification notification, int badgeCount) {
        int count = Math.max(0, badgeCount);
        context.getSharedPreferences(context.getPackageName() + "_push_badge", Context.MODE_PRIVATE)
                .edit().putInt("badge_count", count).apply();
        Callback current = callback;
        if (current != null) {
            current.onBadgeChanged(count);
        }
    }

    public static int getBadgeCount(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_push_badge", Context.MODE_PRIVATE)
                .getInt("badge_count", 0);
    }
}
