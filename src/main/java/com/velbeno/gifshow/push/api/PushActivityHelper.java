package com.velbeno.gifshow.push.api;

import android.app.Activity;

public final class PushActivityHelper {

    public static void bindActivity(PushChannelHandler ph, Activity activity) {
    }

    public static void unbindActivity(PushChannelHandler ph, Activity activity) {
    }
}
