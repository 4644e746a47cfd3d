package com.kwai.common.android.view;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public final class WindowUtils {
    private WindowUtils() {
    }

    /** Lets the content draw under the status bar, which stays visible on top of it. */
    public static void applyTranslucentFlags(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarUtils.setFullScreenLayout(activity);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
