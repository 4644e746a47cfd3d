/*
 * Binds user_info_layout: finds the layout's views once and hands them to UserInfoLayoutBinding. The layout declares no
 * variables, so executeBindings only clears the dirty mask.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public class UserInfoLayoutBindingImpl extends UserInfoLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the array that mapBindings returns; slot 0 is left for the
   * root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 8 follow these puts; for example, logout_account goes to 6, so bindings[6]
    // becomes logoutAccount, the first constructor argument.
    sViewsWithIds.put(R.id.nike_name, 1);
    sViewsWithIds.put(R.id.phone_numb, 2);
    sViewsWithIds.put(R.id.user_avatar, 3);
    sViewsWithIds.put(R.id.modify_nike_name, 4);
    sViewsWithIds.put(R.id.modify_nike_phone_numb, 5);
    sViewsWithIds.put(R.id.logout_account, 6);
    sViewsWithIds.put(R.id.modify_nike_avatar, 7);
    sViewsWithIds.put(R.id.restore_default_data, 8);
  }

  /**
   * All bits start set; the constructor's invalidateAll narrows them to 0x1, and executeBindings
   * clears them.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public UserInfoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: the root, found by its tag, at 0 plus the 8 ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private UserInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is absent from these casts because the base class keeps no field for the root; it is
    // only untagged below.
    super(bindingComponent, root, 0,
        (TextView) bindings[6], (LinearLayout) bindings[7], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[8], (ImageView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding once its layout tag has been cleared.
    setRootTag(root);
    // Marks the binding dirty and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only bit a layout without variables needs.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until the first executeBindings.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields were registered, so there is nothing to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With no variables, clearing the flags is the whole binding pass.
      mDirtyFlags = 0;
    }
  }
}
