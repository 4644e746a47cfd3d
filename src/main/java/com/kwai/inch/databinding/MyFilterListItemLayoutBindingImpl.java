/*
 * Binds one my_filter_list_item_layout item. mapBindings finds the six id'd views plus the
 * ConstraintLayout root in one pass. Five views and the top container go to the parent's public
 * fields, and the root stays in a private field here. The layout has no variables, so rebinding
 * only clears the dirty mask.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;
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

public class MyFilterListItemLayoutBindingImpl extends MyFilterListItemLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // maps view ids to their index in the bindings array
  static {
    // Values are slots in the bindings array. For example, R.id.name is slot 6, cast to TextView
    // and passed as nameTv. The icon id comes from another module's R class, so the layout must
    // use that id for iconView to be found.
    sViewsWithIds.put(R.id.top_container, 1);
    sViewsWithIds.put(R.id.icon_con, 2);
    sViewsWithIds.put(com.kwai.yoda.R.id.icon, 3);
    sViewsWithIds.put(R.id.add_filter_btn, 4);
    sViewsWithIds.put(R.id.delete_btn, 5);
    sViewsWithIds.put(R.id.name, 6);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public MyFilterListItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root at 0 and the six ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private MyFilterListItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[4]
        , (FrameLayout) bindings[5]
        , (ImageView) bindings[3]
        , (CardView) bindings[2]
        , (TextView) bindings[6]
        , (FrameLayout) bindings[1]
        );
    // The parent has no field for the root, so this class keeps slot 0 itself. The root's lookup
    // tag is then cleared and this binding stored on it.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is set. hasPendingBindings reports true until executeBindings sets the mask
        // back to 0.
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
