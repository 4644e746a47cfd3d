/*
 * Base binding type for the result screen's filter list. It holds the empty-state text and the
 * RecyclerView as final fields, which the concrete binding sets once from its mapped views.
 */
package com.kwai.inch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FrgResultFilterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyTip;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Views arrive by position from the concrete constructor, which must keep this order.
   */
  protected FrgResultFilterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         TextView emptyTip, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTip = emptyTip;
    this.recyclerView = recyclerView;
  }
}
