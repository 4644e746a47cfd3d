/*
 * Binds logout_layout. It finds the layout's views once, passes them to the abstract parent, and
 * keeps a dirty mask that the data binding runtime sets and clears. The layout declares no
 * variables or observed fields, so executeBindings writes nothing to the views. A rebind only
 * clears the mask.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public class LogoutLayoutBindingImpl extends LogoutLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // maps view ids to their index in the bindings array
  static {
    // Each value is the view's slot in the bindings array and must match the casts in the private
    // constructor. For example, R.id.reason_et is slot 2, so bindings[2] becomes reasonEt. Slot 0
    // is kept for the root ScrollView.
    sViewsWithIds.put(R.id.root_parent, 1);
    sViewsWithIds.put(R.id.reason_et, 2);
    sViewsWithIds.put(R.id.phone_num_et, 3);
    sViewsWithIds.put(R.id.logout_btn, 4);
    sViewsWithIds.put(R.id.logout_name, 5);
    sViewsWithIds.put(R.id.key_board_frame, 6);
  }

  public LogoutLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree once and returns 7 slots: the root plus the six ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LogoutLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[6]
        , (CardView) bindings[4]
        , (TextView) bindings[5]
        , (EditText) bindings[3]
        , (EditText) bindings[2]
        , (LinearLayout) bindings[1]
        , (ScrollView) bindings[0]
        );
    // Clears the tag mapBindings used to find the root, then stores this binding on the root view
    // so it can be looked up from that view later.
    this.rootScroll.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used. Any nonzero value makes hasPendingBindings true until
        // executeBindings resets the mask to 0, and requestRebind schedules that pass.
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
