/*
 * Binds nike_name_layout. mapBindings locates the five id'd views and the ConstraintLayout root in
 * one walk. Five views go to the parent, and the root is kept privately, then tagged with this
 * binding. No variables exist, so the dirty mask is set by invalidateAll and cleared by
 * executeBindings without touching any view.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public class NikeNameLayoutBindingImpl extends NikeNameLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // maps view ids to their index in the bindings array
  static {
    // Values are slots in the bindings array. For example, R.id.save_btn is slot 3, cast to
    // CardView and passed as saveBtn. close_btn comes from another module's R class, so the layout
    // must use that same id.
    sViewsWithIds.put(R.id.name_et, 1);
    sViewsWithIds.put(com.kwai.yoda.R.id.close_btn, 2);
    sViewsWithIds.put(R.id.save_btn, 3);
    sViewsWithIds.put(R.id.save_name, 4);
    sViewsWithIds.put(R.id.key_board_frame, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public NikeNameLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root at 0 plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private NikeNameLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (FrameLayout) bindings[5]
        , (EditText) bindings[1]
        , (CardView) bindings[3]
        , (TextView) bindings[4]
        );
    // The parent declares no root field, so slot 0 is kept here. Its lookup tag is cleared before
    // setRootTag stores this binding on the root.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 0 only; the synchronized block makes the write visible to the thread that later
        // runs executeBindings.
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
