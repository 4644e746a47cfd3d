/*
 * Null-safe helpers that change a view's visibility directly or through a fade, set top and bottom
 * margins and click listeners, shift a view sideways, and style an activity's status bar. Most
 * named variants just forward to one method: show, hide and the other visibility setters end in
 * setVisibility, and the margin setters share marginParams. The fade leaves the view's alpha at 1
 * once it settles, so later plain visibility changes show it fully.
 */
package com.kwai.common.android.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.common.android.OSUtils;

/** Null-safe view helpers: visibility (plain or faded), margins, click listeners. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setVisibility(View view, int visibility) {
        // Skips the call when the visibility already matches.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setVisible(View view, boolean visible) {
        // false means GONE, so the view also gives up its space; pass INVISIBLE to setVisibility
        // to keep it.
        setVisibility(view, visible ? View.VISIBLE : View.GONE);
    }

    public static void show(View view) {
        setVisibility(view, View.VISIBLE);
    }

    public static void hide(View view) {
        setVisibility(view, View.GONE);
    }

    public static void showView(View view) {
        show(view);
    }

    public static void hideView(View view) {
        hide(view);
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static boolean isVisibleView(View view) {
        return isVisible(view);
    }

    /** Fades the view in or out over durationMillis, then sets the visibility. */
    public static void setVisibilityAnimated(View view, int visibility, long durationMillis) {
        if (view == null) {
            return;
        }
        // Stops any fade still running, so a hide whose end action has not run yet does not set
        // the view gone after this call; ViewPropertyAnimator runs end actions only when an
        // animation ends normally.
        view.animate().cancel();
        if (visibility == View.VISIBLE) {
            // Only a view that was hidden starts from alpha 0; one already visible fades from its
            // current alpha up to 1.
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }
            view.animate().alpha(1f).setDuration(durationMillis).start();
        } else {
            // Fading out keeps the view visible until the end, then sets the requested visibility
            // and restores alpha 1 for the next show.
            view.animate().alpha(0f).setDuration(durationMillis)
                    .withEndAction(() -> {
                        view.setVisibility(visibility);
                        view.setAlpha(1f);
                    }).start();
        }
    }

    public static void setVisibilityWithAnimation(View view, int visibility, long durationMillis) {
        setVisibilityAnimated(view, visibility, durationMillis);
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }

    public static void setMarginTop(View view, int margin) {
        // marginParams gives null for a null view or for params without margins, which skips the
        // change.
        ViewGroup.MarginLayoutParams lp = marginParams(view);
        if (lp != null) {
            lp.topMargin = margin;
            view.setLayoutParams(lp);
        }
    }

    public static void setMarginBottom(View view, int margin) {
        ViewGroup.MarginLayoutParams lp = marginParams(view);
        if (lp != null) {
            lp.bottomMargin = margin;
            view.setLayoutParams(lp);
        }
    }

    public static void setBottomMargin(View view, int margin) {
        setMarginBottom(view, margin);
    }

    /** Shifts the view sideways by offset pixels. */
    public static void applyOffset(View view, int offset) {
        if (view != null) {
            // Translation replaces any earlier offset and does not change layout, so neighbouring
            // views keep their places.
            view.setTranslationX(offset);
        }
    }

    /** Full-screen style for a start screen: transparent status bar, content laid out under it. */
    public static void applyWindowStyle(Activity activity, boolean fullScreen) {
        // Returns early for a null activity, when fullScreen is false, or when OSUtils reports no
        // translucent status bar support.
        if (activity == null || !fullScreen || !OSUtils.supportsTranslucentStatusBar()) {
            return;
        }
        // The status bar is made transparent before the content is laid out under it.
        SystemBarUtils.setStatusBarTransparent(activity);
        SystemBarUtils.setFullScreenLayout(activity);
    }

    private static ViewGroup.MarginLayoutParams marginParams(View view) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            return (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        }
        return null;
    }
}
