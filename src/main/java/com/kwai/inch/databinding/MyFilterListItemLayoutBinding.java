/*
 * Gives typed access to one filter list item from my_filter_list_item_layout: a top container, an
 * icon inside a card, a name label, and add and delete buttons. The protected constructor receives
 * these views from the concrete subclass, which finds them in the inflated tree. inflate is the
 * usual way in; it goes through inflateWithComponent with the default DataBindingComponent. Each
 * call inflates a new tree with its own binding.
 */
package com.kwai.inch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public abstract class MyFilterListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout addFilterBtn;

  @NonNull
  public final FrameLayout deleteBtn;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CardView iconCon;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final FrameLayout topContainer;

  /**
   * Assigns the views in parameter order, which the subclass must follow. The item's root layout
   * is not among them and is held by the subclass.
   */
  protected MyFilterListItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout addFilterBtn, FrameLayout deleteBtn, ImageView iconView,
      CardView iconCon, TextView nameTv, FrameLayout topContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFilterBtn = addFilterBtn;
    this.deleteBtn = deleteBtn;
    this.iconView = iconView;
    this.iconCon = iconCon;
    this.nameTv = nameTv;
    this.topContainer = topContainer;
  }

  @NonNull
  public static MyFilterListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyFilterListItemLayoutBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MyFilterListItemLayoutBinding>inflateInternal(inflater, R.layout.my_filter_list_item_layout, root, attachToRoot, component);
  }
}
