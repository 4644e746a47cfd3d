package com.kwai.inch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.login.SignInViewModel;

/**
 * Base binding for the login screen. It exposes the screen's views and the included input form,
 * and holds the SignInViewModel.
 */
public abstract class LoginLayoutBinding extends ViewDataBinding {

    @Bindable
    protected SignInViewModel mViewModel;

    protected LoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , ImageView logoView
        , FrameLayout contentLayout
        , IncludeLoginInputBinding loginInput
        , TextView agreementView
        , TextView hintView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.logoView = logoView;
        this.contentLayout = contentLayout;
        this.loginInput = loginInput;
        // Marks the included input binding as contained in this one, so its pending bindings run
        // as part of this layout's binding pass.
        setContainedBinding(this.loginInput);
        this.agreementView = agreementView;
        this.hintView = hintView;
    }

    /**
     * null is accepted as the model.
     */
    public abstract void setViewModel(@Nullable SignInViewModel viewModel);

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final IncludeLoginInputBinding loginInput;

    @NonNull
    public final TextView agreementView;

    @NonNull
    public final TextView hintView;
}
