/*
 * Changes a view's layout size, margins and padding in place, and can place a view at fixed
 * coordinates. Size and margin setters edit the view's existing LayoutParams and hand them back
 * through setLayoutParams, while padding goes straight to the view. A null view, missing params or
 * params without margins make a call do nothing.
 */
package com.kwai.common.android.view;

import android.view.View;
import android.view.ViewGroup;

/** Size, margin and padding changes on a view; a null view is left alone. */
public final class ViewLayoutUtils {
    private ViewLayoutUtils() {
    }

    /**
     * Needs LayoutParams already on the view, for example after it was added to a parent;
     * otherwise nothing changes. Width and height take pixels or the MATCH_PARENT/WRAP_CONTENT
     * constants.
     */
    public static void setSize(View view, int width, int height) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        lp.height = height;
        // Setting the same params object back is what asks the view to lay out again; changing its
        // fields alone would not.
        view.setLayoutParams(lp);
    }

    public static void setHeight(View view, int height) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Params from a parent without margin support fail the instanceof check, so the call is
        // silently skipped.
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(left, top, right, bottom);
            view.setLayoutParams(lp);
        }
    }

    public static void setMarginTop(View view, int top) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.topMargin = top;
            view.setLayoutParams(lp);
        }
    }

    /**
     * Same as setMarginTop.
     */
    public static void setTopMargin(View view, int top) {
        setMarginTop(view, top);
    }

    public static void setPadding(View view, int padding) {
        if (view != null) {
            view.setPadding(padding, padding, padding, padding);
        }
    }

    public static void setHorizontalPadding(View view, int padding) {
        if (view != null) {
            // Top and bottom padding are read back so only left and right change.
            view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
        }
    }

    /** Places the view with its top-left at (left, top); a size of 0 keeps the measured size. */
    public static void layoutAt(View view, int left, int top, int width, int height) {
        if (view == null) {
            return;
        }
        // Any size of 0 or less falls back to the measured size, so the view should be measured
        // first; e.g. left 10, width 0 and measured width 120 give a right edge of 130.
        int w = width > 0 ? width : view.getMeasuredWidth();
        int h = height > 0 ? height : view.getMeasuredHeight();
        view.layout(left, top, left + w, top + h);
    }
}
