/*
 * Binds photo_crop_activity: finds the layout's views once and hands them to PhotoCropActivityBinding. The layout declares no
 * variables, so executeBindings only clears the dirty mask.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.kwai.inch.widget.KwaiZoomImageView;
import com.kwai.inch.widget.phtocrop.CropOverlayView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

/**
 * Holds no model state; once built, it only answers the rebind cycle with nothing to bind.
 */
public class PhotoCropActivityBindingImpl extends PhotoCropActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Nine ids take slots 1 to 9; slot 0 is the root, found by its layout tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.crop_overlay, 1);
    sViewsWithIds.put(R.id.crop_image, 2);
    sViewsWithIds.put(R.id.preview_image, 3);
    sViewsWithIds.put(R.id.loading_bar, 4);
    sViewsWithIds.put(R.id.tool_card, 5);
    sViewsWithIds.put(R.id.title_text, 6);
    sViewsWithIds.put(R.id.body_frame, 7);
    sViewsWithIds.put(R.id.action_text, 8);
    sViewsWithIds.put(R.id.footer_frame, 9);
  }

  /**
   * All bits are set until the constructor's invalidateAll narrows the mask to 0x1; zero means
   * nothing is pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PhotoCropActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root plus nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private PhotoCropActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Here the base arguments follow slot order 1 to 9, so crop_overlay comes first; the root in
    // slot 0 is not passed, but its tag is cleared next.
    super(bindingComponent, root, 0,
        (CropOverlayView) bindings[1], (KwaiZoomImageView) bindings[2], (ImageView) bindings[3], (ProgressBar) bindings[4], (CardView) bindings[5], (TextView) bindings[6], (FrameLayout) bindings[7], (TextView) bindings[8], (FrameLayout) bindings[9]);
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root view so it can be looked up from that view.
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
    // Returns true for any id, though the layout has no variables and nothing is kept.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only clears the flags, which turns hasPendingBindings false.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
