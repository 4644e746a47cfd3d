/*
 * Binds the bottom panel layout. The constructor finds the views by id with mapBindings, casts
 * each slot into the parent's fields, tags the root, and marks everything dirty. With no variables
 * to apply, a rebind pass only clears the dirty mask.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kwai.component.clip.view.ScaleRulerView;
import com.drarotro.inch.R;

public class LuminanceBottomContainerBindingImpl extends LuminanceBottomContainerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // maps view ids to their index in the bindings array
  static {
    // Each value is the view's slot in the bindings array. For example, R.id.left_btn is slot 4,
    // which the constructor casts to ImageView and passes as leftBtn. The rightBtn entry uses an
    // id from another module's R class, so the layout must use that same id for the view to be
    // found.
    sViewsWithIds.put(R.id.luminance_tips_tv, 1);
    sViewsWithIds.put(R.id.ruler_view, 2);
    sViewsWithIds.put(R.id.title_bar, 3);
    sViewsWithIds.put(R.id.left_btn, 4);
    sViewsWithIds.put(com.kwai.yoda.R.id.right, 5);
  }

  public LuminanceBottomContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: slot 0 for the root ConstraintLayout, which becomes rootLayout, and five for the
    // ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LuminanceBottomContainerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        , (ImageView) bindings[5]
        , (ScaleRulerView) bindings[2]
        , (FrameLayout) bindings[3]
        );
    // Clears the root's binding tag left from lookup, then stores this binding on the root before
    // the first invalidation.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0; the lock makes this write visible to whichever thread later runs
        // executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
