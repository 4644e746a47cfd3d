/*
 * Stand-in for the Xiaomi MiPush SDK's PingReceiver (see com.xiaomi.mipush.sdk.MiPushClient). The vendor's
 * receiver wakes its push connection; the stand-in keeps no connection, so there is nothing to wake.
 */
package com.xiaomi.push.service.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
