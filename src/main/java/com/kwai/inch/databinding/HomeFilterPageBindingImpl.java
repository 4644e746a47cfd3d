/*
 * Finds the home filter page's views in one pass with mapBindings and hands them to the parent by
 * slot index. There are no variables or observed fields, so binding only clears the dirty flag
 * that the constructor sets through invalidateAll.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public class HomeFilterPageBindingImpl extends HomeFilterPageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The root takes slot 0 and has no entry here, so three ids need an array of 4.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ae_viewpager, 1);
    sViewsWithIds.put(R.id.foot_btn, 2);
    sViewsWithIds.put(R.id.ae_filter_name, 3);
  }

  private long mDirtyFlags = -1L;

  public HomeFilterPageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  private HomeFilterPageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The frame layout is the root at slot 0. The text view is bindings[3] because ae_filter_name
    // was mapped to 3.
    super(bindingComponent, root, 0
        , (com.kwai.inch.widget.AutoTextView) bindings[3]
        , (com.kwai.inch.widget.AEViewPager) bindings[1]
        , (com.kwai.inch.widget.HomeFootBtnLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[0]
        );
    // The root's layout tag is cleared, and then setRootTag records this binding on the root view
    // so it can be found from that view later.
    this.frameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }
}
