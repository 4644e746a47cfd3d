/*
 * Binds filter_list_manager_layout: finds the layout's views once and hands them to FilterListManagerLayoutBinding. The layout declares no
 * variables, so executeBindings only clears the dirty mask.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

/**
 * Holds no model state; after construction its only job is to answer the rebind cycle with nothing
 * to bind.
 */
public class FilterListManagerLayoutBindingImpl extends FilterListManagerLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Eleven ids map to slots 1 to 11; slot 0 is the root, found through its layout tag rather than
   * an id.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.bottom_title_container, 2);
    sViewsWithIds.put(R.id.pro_view, 3);
    sViewsWithIds.put(R.id.select_filter_num, 4);
    sViewsWithIds.put(R.id.vip_tip, 5);
    sViewsWithIds.put(R.id.bottom_recycler_view, 6);
    sViewsWithIds.put(R.id.filter_tip, 7);
    sViewsWithIds.put(R.id.update_loading_view, 8);
    sViewsWithIds.put(R.id.progress_bar, 9);
    sViewsWithIds.put(R.id.filter_update_num, 10);
    sViewsWithIds.put(R.id.loading_close, 11);
  }

  /**
   * All bits are set until the constructor's invalidateAll narrows the mask to 0x1; zero means no
   * rebind is pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FilterListManagerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots, the root plus the eleven ids; the count is the largest slot plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FilterListManagerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's field order, which is alphabetical, not slot order:
    // bottom_recycler_view in slot 6 comes first and recycler_view in slot 1 comes eighth.
    super(bindingComponent, root, 0,
        (RecyclerView) bindings[6], (View) bindings[2], (TextView) bindings[7], (TextView) bindings[10], (View) bindings[11], (View) bindings[3], (LottieAnimationView) bindings[9], (RecyclerView) bindings[1], (TextView) bindings[4], (View) bindings[8], (View) bindings[5]);
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id, though nothing is stored; the layout has no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
