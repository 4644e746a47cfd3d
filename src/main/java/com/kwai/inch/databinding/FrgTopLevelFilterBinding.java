/*
 * Abstract binding for the top-level filter layout. It exposes the root, background, list and
 * settings views, and declares a filter view model and list adapter as bindable variables that the
 * generated subclass sets and binds.
 */
package com.kwai.inch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.filter.FilterListAdapter;
import com.kwai.inch.filter.FilterViewModel;
import com.kwai.inch.widget.RecyclerViewExt;

public abstract class FrgTopLevelFilterBinding extends ViewDataBinding {
  @NonNull
  public final View bgView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerViewExt filterList;

  @NonNull
  public final View settingBtn;

  @Bindable
  protected FilterViewModel mViewModel;

  @Bindable
  protected FilterListAdapter mAdapter;

  /**
   * Stores the views in the order the subclass supplies them. rootLayout is the layout's root view
   * (slot 0) in that subclass, so there is no separate root field.
   */
  protected FrgTopLevelFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgView, ConstraintLayout rootLayout, RecyclerViewExt filterList, View settingBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.rootLayout = rootLayout;
    this.filterList = filterList;
    this.settingBtn = settingBtn;
  }

  public abstract void setViewModel(@Nullable FilterViewModel viewModel);

  public abstract void setAdapter(@Nullable FilterListAdapter adapter);
}
