/*
 * Gives the middleware's layouts names in the middleware package: each constant copies the
 * R.layout field of the same name, so inflating MiddlewareLayouts.x inflates R.layout.x.
 */
package com.kwai.modules.middleware;

import com.drarotro.inch.R;

/** The middleware's own layouts. */
public final class MiddlewareLayouts {
    public static final int activity_base_layout = R.layout.activity_base_layout;
    public static final int default_loading_state = R.layout.default_loading_state;
    public static final int default_loading_empty_state = R.layout.default_loading_empty_state;
    public static final int default_loading_error_state = R.layout.default_loading_error_state;
    public static final int default_loading_footer_view = R.layout.default_loading_footer_view;

    private MiddlewareLayouts() {
    }
}
