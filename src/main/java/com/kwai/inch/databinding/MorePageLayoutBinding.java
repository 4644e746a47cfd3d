/*
 * Exposes the root LinearLayout of more_page_layout and its two ConstraintLayout rows, a service
 * agreement row and a policy row, as typed fields. They are assigned once through the protected
 * constructor. Callers get an instance from inflate, which passes the default DataBindingComponent
 * to inflateWithComponent. That method asks the data binding runtime to inflate the resource and
 * build the concrete binding.
 */
package com.kwai.inch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public abstract class MorePageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout serviceAgreementCon;

  @NonNull
  public final ConstraintLayout titlePolicyCon;

  protected MorePageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ConstraintLayout serviceAgreementCon,
      ConstraintLayout titlePolicyCon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.serviceAgreementCon = serviceAgreementCon;
    this.titlePolicyCon = titlePolicyCon;
  }

  @NonNull
  public static MorePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, yet inflate still routes through it; the component argument may be null.
   */
  @Deprecated
  @NonNull
  public static MorePageLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MorePageLayoutBinding>inflateInternal(inflater, R.layout.more_page_layout, root, attachToRoot, component);
  }
}
