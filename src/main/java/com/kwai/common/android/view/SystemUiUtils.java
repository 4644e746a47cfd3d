package com.kwai.common.android.view;

import android.app.Activity;

/** System UI set-up of a screen: the content is laid out under the system bars. */
public final class SystemUiUtils {
    private SystemUiUtils() {
    }

    public static void setupSystemUi(Activity activity) {
        SystemBarUtils.setFullScreenLayout(activity);
    }
}
