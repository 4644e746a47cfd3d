/*
 * Builds the album preview binding by mapping seven slots from the inflated root and passing six
 * of them to the parent, keeping the root itself. One observable ResultPreviewViewModel is tracked
 * as local field 0. Its changes set dirty bit 0x1, invalidateAll sets 0x2, and executeBindings
 * clears them, so hasPendingBindings is true from construction until the first bind.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.result.ResultPreviewViewModel;
import com.drarotro.inch.R;

public class IAlbumPreviewPageLayoutBindingImpl extends IAlbumPreviewPageLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Six ids take slots 1 to 6 after the root's slot 0, which is why mapBindings gets a size of 7.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.recycler_full_background, 1);
    sViewsWithIds.put(R.id.recycler_pager, 2);
    sViewsWithIds.put(R.id.foot_con, 3);
    sViewsWithIds.put(R.id.view2, 4);
    sViewsWithIds.put(R.id.photo_delete, 5);
    sViewsWithIds.put(R.id.photo_share, 6);
  }

  /**
   * The ConstraintLayout root is held here because the parent exposes only the six inner views.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public IAlbumPreviewPageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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
        // Assigning 2 rather than ORing it drops any pending 0x1 bit, which is harmless because
        // executeBindings clears every bit anyway.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((com.kwai.inch.result.ResultPreviewViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 marks the view model dirty with 0x1 and returns true to request a rebind. Any other
   * field id returns false.
   */
  private boolean onViewModelChanged(ResultPreviewViewModel ViewModel, int fieldId) {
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
    // Only variable id 3 is accepted. Any other id returns false so the caller knows it does not
    // belong to this layout.
    boolean variableSet = true;
    // binding variable id of the view model
    if (3 == variableId) {
      setViewModel((com.kwai.inch.result.ResultPreviewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ResultPreviewViewModel ViewModel) {
  }

  private IAlbumPreviewPageLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order, not the slot order. For example, foot_con was
    // mapped to 3, so bindings[3] comes first, and the photo_delete and photo_share slots 5 and 6
    // come next.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (com.kwai.inch.widget.InchViewPager) bindings[2]
        , (android.view.View) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
