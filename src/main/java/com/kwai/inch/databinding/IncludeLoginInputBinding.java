package com.kwai.inch.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kwai.inch.login.SignInViewModel;

/**
 * Holds the login input views: the account and password fields, their layouts, the container and
 * the message view.
 */
public abstract class IncludeLoginInputBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText accountEditText;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout accountLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final TextView messageView;

  /**
   * The bound sign-in view model. Subclasses set it through setSignInViewModel, and it may be
   * null.
   */
  @Bindable
  protected SignInViewModel mSignInViewModel;

  protected IncludeLoginInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText accountEditText, TextInputEditText passwordEditText,
      TextInputLayout accountLayout, TextInputLayout passwordLayout, LinearLayout inputContainer,
      TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountEditText = accountEditText;
    this.passwordEditText = passwordEditText;
    this.accountLayout = accountLayout;
    this.passwordLayout = passwordLayout;
    this.inputContainer = inputContainer;
    this.messageView = messageView;
  }

  /**
   * The argument is nullable, so implementations must accept clearing the view model.
   */
  public abstract void setSignInViewModel(@Nullable SignInViewModel signInViewModel);
}
