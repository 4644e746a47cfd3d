/*
 * Declares the phone-binding form's view references: the country picker, the phone and
 * verification-code inputs, the clear button, the verification button and the bind button. The
 * static methods inflate bind_phone_layout and return it as this type. The subclass supplies every
 * field once through the constructor.
 */
package com.kwai.inch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.widget.BNEditText;
import com.kwai.inch.widget.BNTextView;
import com.drarotro.inch.R;

public abstract class BindPhoneLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowIv;
    @NonNull
    public final CardView bindPhoneBtn;
    @NonNull
    public final TextView bindPhoneName;
    @NonNull
    public final ImageView clearBtn;
    @NonNull
    public final LinearLayout countryCon;
    @NonNull
    public final BNTextView countryTxt;
    @NonNull
    public final BNEditText phoneNumEt;
    @NonNull
    public final LinearLayout rootParent;
    @NonNull
    public final TextView verificationBtn;
    @NonNull
    public final BNEditText verificationCodeEt;
    protected BindPhoneLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrowIv
        , CardView bindPhoneBtn
        , TextView bindPhoneName
        , ImageView clearBtn
        , LinearLayout countryCon
        , BNTextView countryTxt
        , BNEditText phoneNumEt
        , LinearLayout rootParent
        , TextView verificationBtn
        , BNEditText verificationCodeEt
    ) {
        // The superclass receives the component, the root view and the field count before the
        // final view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIv = arrowIv;
        this.bindPhoneBtn = bindPhoneBtn;
        this.bindPhoneName = bindPhoneName;
        this.clearBtn = clearBtn;
        this.countryCon = countryCon;
        this.countryTxt = countryTxt;
        this.phoneNumEt = phoneNumEt;
        this.rootParent = rootParent;
        this.verificationBtn = verificationBtn;
        this.verificationCodeEt = verificationCodeEt;
    }

    /**
     * Uses DataBindingUtil's default component, so callers only choose the parent and whether to
     * attach.
     */
    @NonNull
    public static BindPhoneLayoutBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateBindingWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BindPhoneLayoutBinding inflateBindingWithComponent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent
        ) {
        // Inflates the layout through ViewDataBinding. The cast assumes that layout produces a
        // BindPhoneLayoutBinding, otherwise it throws ClassCastException.
        return (BindPhoneLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bind_phone_layout, root, attachToRoot, bindingComponent);
    }
}
