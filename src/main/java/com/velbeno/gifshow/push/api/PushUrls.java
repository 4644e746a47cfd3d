/*
 * Builds relative REST paths for push acks, token binding, badge setting and status setting, each
 * with the context's push id inserted.
 */
package com.velbeno.gifshow.push.api;

import java.util.Locale;

public final class PushUrls {
    public static String getClickAckUrl(PushContext context) {
        // Locale.US keeps the formatting independent of the device locale; for example push id abc
        // gives /rest/infra/push/ack/abc/click.
        return String.format(Locale.US, "/rest/infra/push/ack/%s/click", context.getPushId());
    }

    public static String getArriveAckUrl(PushContext context) {
        return String.format(Locale.US, "/rest/infra/push/ack/%s/arrive", context.getPushId());
    }

    public static String getBindTokenUrl(PushContext context) {
        // Only this path has a platform segment, and it is fixed to android.
        return String.format(Locale.US, "/rest/infra/push/token/%s/bind/android", context.getPushId());
    }

    public static String getBadgeSetUrl(PushContext context) {
        return String.format(Locale.US, "/rest/infra/push/badge/%s/set", context.getPushId());
    }

    public static String getStatusSetUrl(PushContext context) {
        return String.format(Locale.US, "/rest/infra/push/status/%s/set", context.getPushId());
    }
}
