/*
 * Concrete binding for a share entry. mapBindings finds the root LinearLayout, the icon and the
 * name, and the constructor casts them into place and marks the binding dirty. Nothing is bound,
 * so setVariable always answers true and a pass only clears the flag.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public class FrgShareItemLayoutBindingImpl extends FrgShareItemLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The icon id comes from the imported R class and the name id from the fully qualified one.
    // Each entry's value is the view's slot in the bindings array.
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(com.drarotro.inch.R.id.name, 2);
  }

  /**
   * Root from slot 0, kept so its tag can be cleared.
   */
  @NonNull
  private final android.widget.LinearLayout rootContainer;

  private long dirtyFlags = -1;

  public FrgShareItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root, the icon and the name.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FrgShareItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 is the icon and slot 2 the name, cast in the order the base constructor takes them.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.rootContainer = (android.widget.LinearLayout) bindings[0];
    // Clears the tag mapBindings used to locate the root.
    this.rootContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id is reported as set, though nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // A pass only resets the flag; no view depends on a variable.
      this.dirtyFlags = 0;
    }
  }
}
