/*
 * Base binding type for one share entry, made of an icon and a name, plus static inflate helpers.
 * The three-argument inflate supplies the default DataBindingComponent and forwards to the
 * four-argument form. That form inflates the share item layout through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package com.kwai.inch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public abstract class FrgShareItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  /**
   * The icon and the name are passed in already found, so each field is assigned once.
   */
  protected FrgShareItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.name = name;
  }

  /**
   * Per LayoutInflater's contract, a non-null root with attachToRoot false only supplies layout
   * params.
   */
  @NonNull
  public static FrgShareItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgShareItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The cast holds only if the binding created for this layout is of this type.
    return (FrgShareItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frg_share_item_layout, root, attachToRoot, bindingComponent);
  }
}
