/*
 * Builds the import preview binding by mapping nine slots from the inflated root and passing them
 * all to the parent, with slot 0 as rootLayout. One ImportPreviewViewModel is observed as local
 * field 0. Its change notifications set dirty bit 0x1, invalidateAll sets 0x2, and executeBindings
 * clears them. setVariable accepts only variable id 5.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.photo.ImportPreviewViewModel;
import com.drarotro.inch.R;

public class ImportPreviewContainerBindingImpl extends ImportPreviewContainerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Eight ids take slots 1 to 8 after the root's slot 0, which is why mapBindings is called with
   * 9.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.recycler_pager, 1);
    sViewsWithIds.put(R.id.recycler_pager_bar, 2);
    sViewsWithIds.put(R.id.contrast_view, 3);
    sViewsWithIds.put(R.id.contrast_frame, 4);
    sViewsWithIds.put(R.id.photoContrast, 5);
    sViewsWithIds.put(R.id.guideView, 6);
    sViewsWithIds.put(R.id.progress_view, 7);
    sViewsWithIds.put(R.id.pic_num_tip, 8);
  }

  private long mDirtyFlags = -1L;

  public ImportPreviewContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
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
    // Sets bit 0x2, the whole-layout bit, and then requestRebind schedules executeBindings to
    // clear it.
    synchronized(this) {
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the view model, is routed. Other ids return false.
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((com.kwai.inch.photo.ImportPreviewViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 ORs 0x1 into the flags and returns true, asking for a rebind. Any other field id
   * returns false.
   */
  private boolean onViewModelChanged(ImportPreviewViewModel ViewModel, int fieldId) {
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
    // Accepts only id 5. For example, setVariable(3, model) returns false because 3 is not this
    // layout's view model id.
    boolean variableSet = true;
    // binding variable id of the view model
    if (5 == variableId) {
      setViewModel((com.kwai.inch.photo.ImportPreviewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ImportPreviewViewModel ViewModel) {
  }

  private ImportPreviewContainerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the parent's parameter order. contrast_frame was mapped to 4, so bindings[4]
    // comes first, and the root at bindings[0] comes last as rootLayout.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[4]
        , (com.kwai.inch.widget.subscale.SubsamplingScaleImageView) bindings[3]
        , (com.kwai.inch.widget.SlideImportGuideView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (com.airbnb.lottie.LottieAnimationView) bindings[7]
        , (androidx.viewpager.widget.ViewPager) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.FrameLayout) bindings[0]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
