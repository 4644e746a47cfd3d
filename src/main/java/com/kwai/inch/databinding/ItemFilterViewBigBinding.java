/*
 * Declares the two views and the two variables, a FilterItemVM and a FilterViewModel, of the large
 * filter item that ItemFilterViewBigBindingImpl fills in. The setters are abstract so that the
 * subclass can record each change and schedule a rebind.
 */
package com.kwai.inch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.filter.FilterItemVM;
import com.kwai.inch.filter.FilterViewModel;

public abstract class ItemFilterViewBigBinding extends ViewDataBinding {

    /**
     * The subclass writes this field in setFilterItem and reads it during binding and clicks.
     */
    @Bindable
    protected FilterItemVM mFilterItem;
    @Bindable
    protected FilterViewModel mFilterViewModel;

    protected ItemFilterViewBigBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout rootLayout
        , ImageView coverImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
    }

    public abstract void setFilterItem(@Nullable FilterItemVM FilterItem);

    @Nullable
    public FilterItemVM getFilterItem() {
        return mFilterItem;
    }

    public abstract void setFilterViewModel(@Nullable FilterViewModel filterViewModel);

    /**
     * The card_content layout, found by id because it carries no binding expression.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView coverImage;
}
