/*
 * Exposes the views of phone_page_layout as typed fields: a phone label, a linear parent, an
 * update button card and a label on it. The concrete subclass sets them once through the protected
 * constructor. Callers obtain an instance through inflate. It passes the default
 * DataBindingComponent to inflateWithComponent, which has the data binding runtime inflate the
 * resource and build the subclass.
 */
package com.kwai.inch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public abstract class PhonePageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView logoutName;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final LinearLayout rootParent;

  @NonNull
  public final CardView updatePhoneBtn;

  /**
   * Fields follow parameter order; the FrameLayout root is kept in the subclass, not here.
   */
  protected PhonePageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView logoutName, TextView phoneTv, LinearLayout rootParent, CardView updatePhoneBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoutName = logoutName;
    this.phoneTv = phoneTv;
    this.rootParent = rootParent;
    this.updatePhoneBtn = updatePhoneBtn;
  }

  @NonNull
  public static PhonePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhonePageLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhonePageLayoutBinding>inflateInternal(inflater, R.layout.phone_page_layout, root, attachToRoot, component);
  }
}
