/*
 * Concrete binding for the vertical slide layout. mapBindings finds the root and the two cards,
 * and the constructor casts them into the base fields and marks the binding dirty. Nothing is
 * bound, so setVariable always reports success and a pass only clears the flag.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public class FrgImportVerticalSlideContentBindingImpl extends FrgImportVerticalSlideContentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // import_result_container takes slot 1 and album_container slot 2; slot 0 is the root
    // VerticalSlideLayout.
    sViewsWithIds.put(R.id.import_result_container, 1);
    sViewsWithIds.put(R.id.album_container, 2);
  }

  private long dirtyFlags = -1;

  public FrgImportVerticalSlideContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root plus the two cards.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FrgImportVerticalSlideContentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[2], album_container, is passed first because the base constructor expects
    // albumContainer before importResultContainer.
    super(bindingComponent, root, 0
        , (com.kwai.inch.widget.SlideCardView) bindings[2]
        , (com.kwai.inch.widget.SlideCardView) bindings[1]
        , (com.kwai.inch.widget.VerticalSlideLayout) bindings[0]
        );
    // Clears the tag mapBindings used to locate the root.
    this.verticalSlideLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id is reported as set, though nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only resets the flag; no view depends on a variable.
      this.dirtyFlags = 0;
    }
  }
}
