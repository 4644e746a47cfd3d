/*
 * Declares the three FrameLayout handles of the import select page: the root, a photo page
 * container and an edit page container.
 */
package com.kwai.inch.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImportSelectPageLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout editPage;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout photoPage;

    /**
     * The order is edit page, root, photo page; the Impl passes slots 2, 0 and 1 to match.
     */
    protected ImportSelectPageLayoutBinding(Object component, View view, int fieldCount, FrameLayout editPage, FrameLayout rootLayout, FrameLayout photoPage) {
        super(component, view, fieldCount);
        this.editPage = editPage;
        this.rootLayout = rootLayout;
        this.photoPage = photoPage;
    }
}
