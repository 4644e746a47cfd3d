/*
 * Binds user_center_card_layout: finds the layout's views once and hands them to UserCenterCardLayoutBinding. The layout declares no
 * variables, so executeBindings only clears the dirty mask.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public class UserCenterCardLayoutBindingImpl extends UserCenterCardLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
   * root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 16 follow these puts, and the constructor below casts by these numbers; for
    // example, R.id.convert_btn is put at 7, so bindings[7] becomes convertButton.
    sViewsWithIds.put(R.id.content_layout, 1);
    sViewsWithIds.put(R.id.version_txt, 2);
    sViewsWithIds.put(R.id.user_info_btn, 3);
    sViewsWithIds.put(R.id.filter_manager_btn, 4);
    sViewsWithIds.put(R.id.more_btn, 5);
    sViewsWithIds.put(R.id.feedback_btn, 6);
    sViewsWithIds.put(R.id.convert_btn, 7);
    sViewsWithIds.put(R.id.login_out_btn, 8);
    sViewsWithIds.put(R.id.user_avatar, 9);
    sViewsWithIds.put(R.id.user_name_tv, 10);
    sViewsWithIds.put(R.id.open_member_btn, 11);
    sViewsWithIds.put(R.id.member_info, 12);
    sViewsWithIds.put(R.id.member_card_num, 13);
    sViewsWithIds.put(R.id.vip_end_time, 14);
    sViewsWithIds.put(R.id.end_text, 15);
    sViewsWithIds.put(R.id.renew_btn, 16);
  }

  /**
   * All bits start set; the constructor's invalidateAll narrows them to 0x1, and executeBindings
   * clears them.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public UserCenterCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 slots: the root, found by its tag, at 0 plus the 16 ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private UserCenterCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's alphabetical order, so the slot numbers jump:
    // contentLayout takes 1, convertButton 7, endText 15 and rootLayout 0.
    super(bindingComponent, root, 0,
        (LinearLayout) bindings[1], (View) bindings[7], (TextView) bindings[15], (View) bindings[6], (View) bindings[4], (View) bindings[8], (TextView) bindings[13], (View) bindings[12], (View) bindings[5], (View) bindings[11], (TextView) bindings[16], (FrameLayout) bindings[0], (ImageView) bindings[9], (View) bindings[3], (TextView) bindings[10], (TextView) bindings[2], (TextView) bindings[14]);
    ((View) bindings[0]).setTag(null);
    // With the root's layout tag cleared on the line above, this tags the root with the binding
    // itself.
    setRootTag(root);
    // Marks the binding dirty and schedules the first binding pass.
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
    // No observable fields were registered (the count passed up is 0), so there is nothing to
    // react to.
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
