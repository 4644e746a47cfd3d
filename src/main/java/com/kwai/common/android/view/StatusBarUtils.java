package com.kwai.common.android.view;

import android.app.Activity;

/** Status bar set-up of a screen, over SystemBarUtils. */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** darkIcons: dark status bar icons (for a light background) or light ones. */
    public static void setStatusBarMode(Activity activity, boolean darkIcons) {
        SystemBarUtils.setLightStatusBar(activity, darkIcons);
    }

    public static void setTranslucentStatusBar(Activity activity) {
        SystemBarUtils.setStatusBarTransparent(activity);
    }

    /** A transparent status bar with the content drawn under it. */
    public static void setTransparent(Activity activity) {
        SystemBarUtils.setStatusBarTransparent(activity);
        SystemBarUtils.setFullScreenLayout(activity);
    }
}
