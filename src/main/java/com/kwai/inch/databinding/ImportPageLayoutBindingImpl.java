/*
 * Builds the import page binding from the inflated root with mapBindings and observes one
 * ImportViewModel as local field 0. A view model change sets dirty bit 0x1, invalidateAll sets
 * 0x2, and executeBindings resets the flags to 0 without updating any view. setVariable recognises
 * only variable id 4.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.photo.ImportViewModel;
import com.drarotro.inch.R;

public class ImportPageLayoutBindingImpl extends ImportPageLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Five ids fill slots 1 to 5, and the root is slot 0, giving the array size of 6.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.next_page_btn, 1);
    sViewsWithIds.put(R.id.photo_page, 2);
    sViewsWithIds.put(R.id.guide_ll, 3);
    sViewsWithIds.put(R.id.guide_content_LL, 4);
    sViewsWithIds.put(R.id.guide_lottie_view, 5);
  }

  private long mDirtyFlags = -1L;

  public ImportPageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
        // Bit 0x2 stands for the whole layout and sits above the view model's bit 0x1.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only observed field. Other ids report no change.
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((com.kwai.inch.photo.ImportViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Returns true only for field id 0, after setting bit 0x1. Other field ids leave the flags
   * untouched and return false.
   */
  private boolean onViewModelChanged(ImportViewModel ViewModel, int fieldId) {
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
    // Variable id 4 selects the view model here, unlike the id 3 used by the album layouts. Any
    // other id returns false.
    boolean variableSet = true;
    // binding variable id of the view model
    if (4 == variableId) {
      setViewModel((com.kwai.inch.photo.ImportViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ImportViewModel ViewModel) {
  }

  private ImportPageLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The root is bindings[0] and becomes rootLayout. guide_content_LL was mapped to 4, so
    // bindings[4] becomes guideContentLayout, which is the first view argument.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (com.airbnb.lottie.LottieAnimationView) bindings[5]
        , (android.widget.FrameLayout) bindings[0]
        , (android.view.View) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        );
    // Clears the root's layout tag and then records this binding on it with setRootTag.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
