/*
 * Copies the app's R.id values into constants of the same names under the middleware package, so
 * middleware code finds its layout views through MiddlewareIds. Each field holds the same int as
 * the R.id field it names.
 */
package com.kwai.modules.middleware;

import com.drarotro.inch.R;

/** The view ids the middleware layouts use (the app's R ids). */
public final class MiddlewareIds {
    public static final int content_frame = R.id.content_frame;
    public static final int empty_view = R.id.empty_view;
    public static final int error_text = R.id.error_text;
    public static final int loading_anim_view = R.id.loading_anim_view;
    public static final int loading_layout = R.id.loading_layout;
    public static final int loading_progress = R.id.loading_progress;
    public static final int loading_text = R.id.loading_text;
    public static final int loading_view = R.id.loading_view;
    public static final int recycler_view = R.id.recycler_view;
    public static final int refresh_layout = R.id.refresh_layout;
    public static final int retry_text = R.id.retry_text;
    public static final int text_view = R.id.text_view;
    public static final int toolbar = R.id.toolbar;

    /**
     * The private constructor keeps this holder of constants from being created outside the class.
     */
    private MiddlewareIds() {
    }
}
