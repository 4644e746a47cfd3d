package com.kwai.modules.middleware;

import com.drarotro.inch.R;

/** The middleware's own layouts. */
public final class MiddlewareLayouts {
    public static final int activity_base_layout = R.layout.activity_base_layout;

    private MiddlewareLayouts() {
    }
}
