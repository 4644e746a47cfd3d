package common.ui.view.navbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

/** The system navigation bar at the bottom of the screen: whether it shows and how tall it is. */
public final class NavigationBarUtils {
    private NavigationBarUtils() {
    }

    /** The bar's height in pixels as the system declares it, 0 when it declares none. */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** True when the window's visible area stops above the bottom of the screen. */
    public static boolean isNavigationBarShown(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return visible.bottom > 0 && visible.bottom < metrics.heightPixels;
    }

    public static boolean hasNavigationBar(Activity activity) {
        return isNavigationBarShown(activity);
    }
}
