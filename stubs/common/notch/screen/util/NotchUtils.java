// Stand-in for the notch-screen helper library (not served by the registry here),
// written from what this project's callers use: whether the screen has a cutout, and its height.
package common.notch.screen.util;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

public final class NotchUtils {
    private NotchUtils() {}

    /** True when the window's root insets report a display cutout (API 28+). */
    public static boolean hasNotch(Activity activity) {
        return getNotchHeight(activity) > 0;
    }

    /** The cutout's safe top inset in pixels; 0 with no cutout, before API 28 or before attach. */
    public static int getNotchHeight(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return 0;
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
