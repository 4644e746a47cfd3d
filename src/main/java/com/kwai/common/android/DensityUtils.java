/*
 * Converts dp to pixels by multiplying by the display density. For example, 10 dp at density 2.75
 * gives 27.5, which dpToPx rounds to 28.
 */
package com.kwai.common.android;

import android.content.Context;
import android.content.res.Resources;

/** dp to pixels by the display density. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static float dp2px(float dp) {
        // Resources.getSystem() gives the system's display metrics, not a given context's; the
        // Context overload reads the context's own.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        return Math.round(dp2px(dp));
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }
}
