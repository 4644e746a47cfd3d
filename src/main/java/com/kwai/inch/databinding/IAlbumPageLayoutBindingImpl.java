/*
 * Builds the album page binding from the inflated root and tracks one observable ResultViewModel
 * as local field 0. Two dirty bits are used: 0x1 marks a view model change and 0x2 is what
 * invalidateAll sets. executeBindings clears both without touching any view.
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

public class IAlbumPageLayoutBindingImpl extends IAlbumPageLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.guideView, 2);
  }

  /**
   * The ConstraintLayout root has no field in the parent class, so it is kept here from slot 0.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public IAlbumPageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
        // Bit 0x2 is the whole-layout bit, one position above the view model's 0x1.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  /**
   * Only local field 0 is observed. Any other id returns false, so no rebind is requested.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((com.kwai.inch.result.ResultViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * A notification with field id 0 ORs in 0x1 and returns true, which tells the caller a rebind is
   * needed. Other field ids are ignored.
   */
  private boolean onViewModelChanged(ResultViewModel ViewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true only for id 3. For example, setVariable(4, x) leaves the binding unchanged and
    // returns false.
    boolean variableSet = true;
    // binding variable id of the view model
    if (3 == variableId) {
      setViewModel((com.kwai.inch.result.ResultViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ResultViewModel ViewModel) {
  }

  private IAlbumPageLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves the view model's slot. Slots 2 and 1 become the guide and
    // recycler views, matching sViewsWithIds.
    super(bindingComponent, root, 1
        , (com.kwai.inch.widget.SlideGuideView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
