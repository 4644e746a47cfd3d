package com.drarotro.inch.base;

import com.drarotro.inch.R;

/** View ids of the base classes' layouts. */
public final class ViewIds {
    public static final int dialog_root = R.id.dialog_root;

    private ViewIds() {
    }
}
