/*
 * Binds filter_list_manager_item_layout: finds the layout's views once and hands them to FilterListManagerItemLayoutBinding. The layout declares no
 * variables, so executeBindings only clears the dirty mask.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

/**
 * Each instance owns one inflated item view; the views are looked up once in the constructor and
 * kept in the base class's final fields.
 */
public class FilterListManagerItemLayoutBindingImpl extends FilterListManagerItemLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the array mapBindings returns; slot 0 is left for the root,
   * so the ids take slots 1 to 6.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.frame_container, 1);
    sViewsWithIds.put(R.id.filter_image, 2);
    sViewsWithIds.put(R.id.pro, 3);
    sViewsWithIds.put(R.id.select_btn, 4);
    sViewsWithIds.put(R.id.select_icon, 5);
    sViewsWithIds.put(R.id.filter_name, 6);
  }

  /**
   * All bits are set until the constructor's invalidateAll narrows the mask to 0x1, the only bit
   * this binding uses.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FilterListManagerItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FilterListManagerItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order; for example slot 6,
    // filter_name, is passed second, and the root in slot 0 is passed as the ConstraintLayout.
    super(bindingComponent, root, 0,
        (ImageView) bindings[2], (TextView) bindings[6], (View) bindings[1], (View) bindings[3], (ConstraintLayout) bindings[0], (View) bindings[4], (ImageView) bindings[5]);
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
    // Returns true for any id, though the layout has no variables, so nothing is stored.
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
