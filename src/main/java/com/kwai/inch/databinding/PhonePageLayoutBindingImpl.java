/*
 * Binds phone_page_layout. mapBindings finds four id'd views and the FrameLayout root in one pass.
 * The constructor casts the four views into the parent's fields, keeps the root privately, tags
 * it, and marks the binding dirty. With no variables, a rebind pass only resets the dirty mask.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public class PhonePageLayoutBindingImpl extends PhonePageLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // maps view ids to their index in the bindings array
  static {
    // Values are slots in the bindings array. For example, R.id.logout_name is slot 4, which
    // becomes the parent's logoutName. Slot 0 is left for the root.
    sViewsWithIds.put(R.id.root_parent, 1);
    sViewsWithIds.put(R.id.phone_tv, 2);
    sViewsWithIds.put(R.id.update_phone_btn, 3);
    sViewsWithIds.put(R.id.logout_name, 4);
  }
  // views
  @NonNull
  private final FrameLayout rootLayout;

  public PhonePageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root FrameLayout and the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PhonePageLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[1]
        , (CardView) bindings[3]
        );
    // The parent has no root field, so slot 0 is held here. The lookup tag is then removed and
    // this binding stored on the root.
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One dirty bit is enough because nothing else is tracked; any nonzero mask makes
        // hasPendingBindings true.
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
