package com.drarotro.inch.base;

import com.drarotro.inch.R;

/** Layouts of the base classes. */
public final class LayoutIds {
    public static final int dialog_loading_layout = R.layout.dialog_loading_layout;

    private LayoutIds() {
    }
}
