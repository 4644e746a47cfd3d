/*
 * Decides whether a navigation bar is present and how tall it is. It does this by reading a
 * device-wide Settings.Global value, or by scanning an activity's decor view.
 * getNavigationBarHeight asks hasNavigationBar first and defers to ScreenUtils only when the bar
 * is present. hasNavigationBar picks one of two Settings.Global keys based on RomUtils.isMiui().
 */
package com.velbeno.gifshow.album.util;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velbeno.utility.RomUtils;
import com.velbeno.utility.ScreenUtils;

public final class NavigationBarUtil {

    public static int getNavigationBarHeight(@NonNull Context context) {
        if (hasNavigationBar(context)) {
            return ScreenUtils.getNavigationBarHeight(context);
        } else {
            // A hidden bar yields 0, so callers can add the result to padding without a separate
            // check.
            return 0;
        }
    }

    private static boolean isNavBarMinModeOff(@NonNull Context context) {
        // A missing key falls back to 0, which counts as off, so the bar is assumed present unless
        // the setting is nonzero.
        return Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0) == 0;
    }

    private static boolean isFullScreenGestureOff(@NonNull Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) == 0;
    }

    /**
     * Looks at the live view tree rather than a setting: true when any direct decor-view child has
     * the resource entry name navigationBarBackground.
     */
    public static boolean hasNavigationBarBackground(@NonNull Activity activity) {
        ViewGroup viewGroup = (ViewGroup)activity.getWindow().getDecorView();
        if (viewGroup != null) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                viewGroup.getChildAt(i).getContext().getPackageName();
                // Children without an id (-1) are skipped before getResourceEntryName, which would
                // throw Resources.NotFoundException for them.
                if (viewGroup.getChildAt(i).getId() != -1
                        && "navigationBarBackground".equals(activity.getResources().getResourceEntryName(
                                viewGroup.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    // The system setting that hides the navigation bar differs between ROMs.
    public static boolean hasNavigationBar(@NonNull Context context) {
        if (RomUtils.isMiui()) {
            return isFullScreenGestureOff(context);
        } else {
            return isNavBarMinModeOff(context);
        }
    }
}
