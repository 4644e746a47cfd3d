/*
 * Declares the view handles for a small filter item card and holds the FilterItemVM that
 * ImportItemFilterViewSmallBindingImpl binds into it. The two overlay views and the label are
 * bound from the item; the card content holder is reached only by id.
 */
package com.kwai.inch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.filter.FilterItemVM;

public abstract class ImportItemFilterViewSmallBinding extends ViewDataBinding {

    @NonNull
    public final View filterOverlayTop;
    @NonNull
    public final FrameLayout cardContent;
    @NonNull
    public final ImageView filterLabel;
    @NonNull
    public final View filterOverlayBottom;
    /**
     * Protected so the Impl's setFilterItem can assign it and executeBindings can read it.
     */
    @Bindable
    protected FilterItemVM filterItem;

    /**
     * Parameter order is fixed, and the Impl casts its slots in the same order.
     */
    protected ImportItemFilterViewSmallBinding(Object component, View view, int fieldCount, View filterOverlayTop, FrameLayout cardContent, ImageView filterLabel, View filterOverlayBottom) {
        super(component, view, fieldCount);
        this.filterOverlayTop = filterOverlayTop;
        this.cardContent = cardContent;
        this.filterLabel = filterLabel;
        this.filterOverlayBottom = filterOverlayBottom;
    }

}
