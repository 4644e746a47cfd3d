package com.drarotro.inch.base;

import com.drarotro.inch.R;

/** Styles of the base classes. */
public final class StyleIds {
    public static final int CommonDialogStyle = R.style.CommonDialogStyle;

    private StyleIds() {
    }
}
