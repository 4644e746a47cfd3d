/*
 * Concrete binding for the result filter list. The constructor maps three slots, stores the text
 * and the recycler in the base fields, and keeps the root privately. setVariable accepts a
 * ResultViewModel under one id, and onFieldChange turns a whole-object change of observable slot 0
 * into dirty bit 0x1. executeBindings then clears all bits without touching any view.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.result.ResultViewModel;
import com.drarotro.inch.R;

public class FrgResultFilterLayoutBindingImpl extends FrgResultFilterLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // recycler_view takes slot 1 and empty_tip slot 2; the constructor passes them in the reverse
    // order, as the base class expects.
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.empty_tip, 2);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;

  private long dirtyFlags = -1;

  public FrgResultFilterLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FrgResultFilterLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, index 0, which onFieldChange expects to hold the view model.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the bit just above the view-model bit 0x1; any nonzero value counts as pending.
      dirtyFlags = 0x2L;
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
    // Id 5 casts to ResultViewModel, so another type throws and null passes; any other id returns
    // false.
    if (5 == variableId) {
      setViewModel((ResultViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  // Nothing in this layout is bound to the view model.
  public void setViewModel(@Nullable ResultViewModel ViewModel) {
  }

  private boolean onChangeViewModel(ResultViewModel ViewModel, int fieldId) {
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
    // Only slot 0 is known; other slots return false and request no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ResultViewModel) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clears both bits at once; no view is updated.
      this.dirtyFlags = 0;
    }
  }
}
