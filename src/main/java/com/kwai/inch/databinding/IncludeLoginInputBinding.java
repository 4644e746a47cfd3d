/*
 * Declares the login input section's views as final fields, plus a bindable sign-in view model
 * that a subclass stores through setSignInViewModel. The view fields are fixed at construction,
 * while the view model can be replaced later and may be null.
 */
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
 * Holds the login input views: the phone number and SMS code fields, their layouts (the phone's
 * shows the country prefix), the row that holds them and the send-code button.
 */
public abstract class IncludeLoginInputBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etPhoneNumber;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputLayout inputPhotoLayout;

  @NonNull
  public final TextInputLayout inputCodeLayout;

  @NonNull
  public final LinearLayout photoLayout;

  @NonNull
  public final TextView sendCode;

  @Bindable
  protected SignInViewModel mSignInViewModel;

  /**
   * Only the views are taken here. The sign-in view model is supplied separately afterwards.
   */
  protected IncludeLoginInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etPhoneNumber, TextInputEditText etCode,
      TextInputLayout inputPhotoLayout, TextInputLayout inputCodeLayout, LinearLayout photoLayout,
      TextView sendCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhoneNumber = etPhoneNumber;
    this.etCode = etCode;
    this.inputPhotoLayout = inputPhotoLayout;
    this.inputCodeLayout = inputCodeLayout;
    this.photoLayout = photoLayout;
    this.sendCode = sendCode;
  }

  /**
   * Accepts null. Each subclass decides how the model is stored and whether the views are rebound.
   */
  public abstract void setSignInViewModel(@Nullable SignInViewModel signInViewModel);
}
