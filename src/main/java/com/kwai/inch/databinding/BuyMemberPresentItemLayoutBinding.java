/*
 * Declares the binding for the membership present item layout, which exposes a single ImageView.
 * The static methods inflate buy_member_present_item_layout and return it as this type.
 */
package com.kwai.inch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public abstract class BuyMemberPresentItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView presentImage;
    protected BuyMemberPresentItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView presentImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The superclass receives the component, the root view and the field count before the
        // final field is assigned.
        this.presentImage = presentImage;
    }

    @NonNull
    public static BuyMemberPresentItemLayoutBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers only choose the parent and whether
        // to attach.
        return inflateBindingWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BuyMemberPresentItemLayoutBinding inflateBindingWithComponent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent
        ) {
        // The cast assumes buy_member_present_item_layout produces a
        // BuyMemberPresentItemLayoutBinding, otherwise it throws ClassCastException.
        return (BuyMemberPresentItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.buy_member_present_item_layout, root, attachToRoot, bindingComponent);
    }
}
