package com.kwai.common.android;

import android.app.Activity;

/** Activity helpers. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** After finish(): a dialog-like activity closes without a slide animation. */
    public static void onFinish(Activity activity) {
        activity.overridePendingTransition(0, 0);
    }
}
