/*
 * Concrete binding for the bottom-level filter layout. mapBindings finds the root and the recycler
 * view, and the constructor stores both and marks everything dirty. setVariable routes the view
 * model and the adapter by id to setters that keep nothing. A whole-object change of the
 * observable in slot 0 sets bit 0x1 and requests a rebind. executeBindings only clears the flags.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.filter.FilterViewModel;
import com.drarotro.inch.R;

public class FrgBottomLevelFilterBindingImpl extends FrgBottomLevelFilterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The recycler view takes slot 1; slot 0 is the root container, found by its tag.
    sViewsWithIds.put(R.id.recycler_view, 1);
  }

  private long dirtyFlags = -1;

  public FrgBottomLevelFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root plus the recycler view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FrgBottomLevelFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, index 0, which onFieldChange treats as holding the view model.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.kwai.inch.widget.RecyclerViewExt) bindings[1]
        );
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is a bit separate from the 0x1 view-model bit; any nonzero value counts as pending.
      dirtyFlags = 0x4L;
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
    boolean variableSet = true;
    // Ids 17 and 1 choose both the setter and the cast, so a value of the wrong type throws
    // ClassCastException while null passes. Any other id leaves variableSet false and sets
    // nothing.
    if (17 == variableId) {
      setViewModel((FilterViewModel) variable);
    }
    else if (1 == variableId) {
      setAdapter((com.kwai.inch.filter.FilterListAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  // Nothing in this layout is bound to the view model.
  @Override
  public void setViewModel(@Nullable FilterViewModel ViewModel) {
  }

  // Nothing in this layout is bound to the adapter.
  public void setAdapter(@Nullable com.kwai.inch.filter.FilterListAdapter Adapter) {
  }

  private boolean onChangeViewModel(FilterViewModel ViewModel, int fieldId) {
    // 0 stands for a change of the whole view model
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is known; any other slot returns false, so no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((FilterViewModel) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clears every bit, including 0x1 set by a view-model change, without touching any view.
      this.dirtyFlags = 0;
    }
  }
}
