// Stand-in for the system-bar helper library (not served by the registry here),
// written from what this project's callers use: whether content draws under the status bar,
// and the top inset to pad it by.
package common.android.ui.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

public final class NavigationBarUtils {
    private NavigationBarUtils() {}

    /** True when the window lays content out under the status bar, so a top bar needs padding. */
    @SuppressWarnings("deprecation")
    public static boolean shouldPadTop(Activity activity) {
        int flags = activity.getWindow().getAttributes().flags;
        int ui = activity.getWindow().getDecorView().getSystemUiVisibility();
        return (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || (ui & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }

    /** The status bar's height from the window insets, or the system dimension before attach. */
    @SuppressWarnings("deprecation")
    public static int getTopInset(Activity activity) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (insets != null) return insets.getSystemWindowInsetTop();
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
