package com.kwai.common.android.view;

import android.view.View;
import android.view.ViewGroup;

/** The offset of a title view: its bottom margin in its parent, in px. */
public final class AutoTextViewUtils {
    private AutoTextViewUtils() {
    }

    /** 0 for a missing view or one without margins. */
    public static int getOffset(View view) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return 0;
        }
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin;
    }

    public static void setOffset(View view, int offset) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (params.bottomMargin != offset) {
            params.bottomMargin = offset;
            view.setLayoutParams(params);
        }
    }
}
