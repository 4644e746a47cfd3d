package lib.notch.fit.util;

import android.content.Context;
import android.os.Build;

public final class StatusBarSupport {
    private StatusBarSupport() {
    }

    /** Dark status bar icons exist from API 23. */
    public static boolean isLightStatusBarSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
