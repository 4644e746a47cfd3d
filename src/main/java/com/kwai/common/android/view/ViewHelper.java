package com.kwai.common.android.view;

import android.app.Activity;

/** Screen-level helpers for views that end their screen. */
public final class ViewHelper {
    private ViewHelper() { }

    /** Leaves the screen: the activity finishes, unless it already is finishing. */
    public static void exitFromActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
