/*
 * Static bind and unbind entry points that OppoPushChannel forwards its activity calls to.
 */
package com.velbeno.gifshow.push.api;

import android.app.Activity;

public final class PushActivityHelper {

    public static void bindActivity(PushChannelHandler handler, Activity activity) {
    }

    public static void unbindActivity(PushChannelHandler handler, Activity activity) {
    }
}
