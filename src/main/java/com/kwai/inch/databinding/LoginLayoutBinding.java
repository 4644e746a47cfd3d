package com.kwai.inch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.login.SignInViewModel;

/**
 * Base binding for the login screen (login_layout). It exposes the close button, the included
 * input form, the login button and the agreement line, and holds the SignInViewModel.
 */
public abstract class LoginLayoutBinding extends ViewDataBinding {

    @Bindable
    protected SignInViewModel mViewModel;

    protected LoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView agreementText
        , ImageView closeBtn
        , TextView loginBtn
        , IncludeLoginInputBinding loginInputLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementText = agreementText;
        this.closeBtn = closeBtn;
        this.loginBtn = loginBtn;
        this.loginInputLayout = loginInputLayout;
        // Marks the included input binding as contained in this one, so its pending bindings run
        // as part of this layout's binding pass.
        setContainedBinding(this.loginInputLayout);
    }

    /**
     * null is accepted as the model.
     */
    public abstract void setViewModel(@Nullable SignInViewModel viewModel);

    @NonNull
    public final TextView agreementText;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final TextView loginBtn;

    @NonNull
    public final IncludeLoginInputBinding loginInputLayout;
}
