/*
 * The pay sheet's view references (purchase_page_layout). The code names them by the short names
 * a..l, in the order of their ids: a buy_btn, b convert_btn, c filter_con, d filter_ic,
 * e filter_iv, f filter_name, g filter_price_tv, h inch_ic, i pay_page_con, j pay_type_con,
 * k progress_view, l root_con. All fields are final and are supplied by a subclass constructor.
 */
package com.kwai.inch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public abstract class PurchasePageLayoutBinding extends ViewDataBinding {
    /** buy_btn: buys the selected membership. */
    @NonNull
    public final TextView a;
    /** convert_btn: opens the redeem-code dialog. */
    @NonNull
    public final TextView b;
    /** filter_con: the single-filter header, shown for PAY_SINGLE only. */
    @NonNull
    public final ConstraintLayout c;
    /** filter_ic: the header's pro mark. */
    @NonNull
    public final ImageView d;
    /** filter_iv: the filter's thumbnail. */
    @NonNull
    public final ImageView e;
    /** filter_name: the filter's name. */
    @NonNull
    public final TextView f;
    /** filter_price_tv: the filter's price; buys the filter alone. */
    @NonNull
    public final TextView g;
    /** inch_ic: the sheet's title. */
    @NonNull
    public final TextView h;
    /** pay_page_con: the sheet that slides in and out. */
    @NonNull
    public final ConstraintLayout i;
    /** pay_type_con: the list the membership products are added to. */
    @NonNull
    public final LinearLayout j;
    /** progress_view: shown while the products load. */
    @NonNull
    public final FrameLayout k;
    /** root_con: the dimmed backdrop; a tap on it closes the sheet. */
    @NonNull
    public final ConstraintLayout l;

    protected PurchasePageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView a, TextView b, ConstraintLayout c, ImageView d, ImageView e, TextView f,
            TextView g, TextView h, ConstraintLayout i, LinearLayout j, FrameLayout k,
            ConstraintLayout l) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
    }

    @NonNull
    public static PurchasePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PurchasePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PurchasePageLayoutBinding>inflateInternal(inflater,
                R.layout.purchase_page_layout, root, attachToRoot, component);
    }
}
