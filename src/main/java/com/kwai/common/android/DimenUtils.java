package com.kwai.common.android;

/** dp to pixels by the display density (the same as DensityUtils). */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static float dp2px(float dp) {
        return DensityUtils.dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    public static int dip2px(android.content.Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }
}
