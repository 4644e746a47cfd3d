package com.kwai.common.android.view;

import android.app.Activity;
import android.view.View;

public final class SystemUiUtils {
    private SystemUiUtils() {
    }

    /** Lays the content out under the system bars, keeping the layout stable as they come and go. */
    public static void setupSystemUi(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
