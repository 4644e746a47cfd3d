/*
 * Builds the vertical slide binding by walking the inflated root once with mapBindings and passing
 * the found views to the parent constructor by slot index. The layout has no binding variables and
 * no observed fields, so its only state is a dirty flag: invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public class FrgVerticalSlideContentBindingImpl extends FrgVerticalSlideContentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
   * root, so four ids use slots 1 to 4 and the array size passed below is 5.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.result_container, 1);
    sViewsWithIds.put(R.id.capture_container, 2);
    sViewsWithIds.put(R.id.home_container, 3);
    sViewsWithIds.put(R.id.home_fragment_container, 4);
  }

  /**
   * Starts non-zero, and the constructor's invalidateAll then sets it to 1, so a new binding
   * reports pending bindings until its first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public FrgVerticalSlideContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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

  private FrgVerticalSlideContentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Indexes must match sViewsWithIds. For example, capture_container was put at 2, so
    // bindings[2] becomes captureSlideView, and the root layout is bindings[0]. The local field
    // count is 0 because nothing is observed.
    super(bindingComponent, root, 0
        , (com.kwai.inch.widget.CaptureSlideView) bindings[2]
        , (com.kwai.inch.widget.HomeSlideCardView) bindings[3]
        , (androidx.fragment.app.FragmentContainerView) bindings[4]
        , (com.kwai.inch.widget.SlideCardView) bindings[1]
        , (com.kwai.inch.widget.VerticalSlideLayout) bindings[0]
        );
    this.verticalSlideLayout.setTag(null);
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
