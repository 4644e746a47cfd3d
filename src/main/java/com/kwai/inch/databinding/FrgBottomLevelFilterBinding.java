/*
 * Base binding type for the bottom-level filter layout. It exposes the container and the
 * RecyclerViewExt as fields set once in the constructor. Handling of the view model is left to the
 * concrete binding.
 */
package com.kwai.inch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.filter.FilterViewModel;
import com.kwai.inch.widget.RecyclerViewExt;

public abstract class FrgBottomLevelFilterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerViewExt recyclerView;

  /**
   * _localFieldCount is the number of observable slots the base ViewDataBinding tracks for this
   * layout.
   */
  protected FrgBottomLevelFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, RecyclerViewExt recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
  }

  /**
   * Accepts null; what the binding does with the value is decided by the concrete class.
   */
  public abstract void setViewModel(@Nullable FilterViewModel viewModel);
}
