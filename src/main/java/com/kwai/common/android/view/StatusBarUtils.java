package com.kwai.common.android.view;

import android.app.Activity;

/** Status bar look for an activity (see SystemBarUtils). */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** darkIcons true: dark icons for a light background. */
    public static void setStatusBarMode(Activity activity, boolean darkIcons) {
        SystemBarUtils.setLightStatusBar(activity, darkIcons);
    }

    public static void setTranslucentStatusBar(Activity activity) {
        SystemBarUtils.setStatusBarTransparent(activity);
        SystemBarUtils.setFullScreenLayout(activity);
    }

    public static void setTransparent(Activity activity) {
        setTranslucentStatusBar(activity);
    }
}
