/*
 * Declares the membership purchase page's view references: the buy button, the icon text, the
 * auto-scrolling introduction list, the payment-type container and the progress overlay. The
 * static methods inflate buy_member_page_layout and return it as this type. All fields are final
 * and are supplied by a subclass constructor.
 */
package com.kwai.inch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.widget.AutoPollRecyclerView;
import com.kwai.inch.widget.BNTextView;
import com.drarotro.inch.R;

public abstract class BuyMemberPageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView buyBtn;
    @NonNull
    public final BNTextView inchIc;
    @NonNull
    public final AutoPollRecyclerView memberIntroduction;
    @NonNull
    public final LinearLayout payTypeCon;
    @NonNull
    public final FrameLayout progressView;
    protected BuyMemberPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView buyBtn
        , BNTextView inchIc
        , AutoPollRecyclerView memberIntroduction
        , LinearLayout payTypeCon
        , FrameLayout progressView
    ) {
        // The superclass receives the component, the root view and the field count before the
        // final view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.buyBtn = buyBtn;
        this.inchIc = inchIc;
        this.memberIntroduction = memberIntroduction;
        this.payTypeCon = payTypeCon;
        this.progressView = progressView;
    }

    @NonNull
    public static BuyMemberPageLayoutBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers only choose the parent and whether
        // to attach.
        return inflateBindingWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BuyMemberPageLayoutBinding inflateBindingWithComponent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent
        ) {
        // The cast assumes buy_member_page_layout produces a BuyMemberPageLayoutBinding, otherwise
        // it throws ClassCastException.
        return (BuyMemberPageLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.buy_member_page_layout, root, attachToRoot, bindingComponent);
    }
}
