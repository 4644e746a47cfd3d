/*
 * Binds update_nike_name_activity: the root by its layout tag (slot 0), the other views by id. There are no
 * variables, so the dirty flags only record whether a rebind is pending.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public class UpdateNikeNameActivityBindingImpl extends UpdateNikeNameActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Left empty because the only view this binding keeps is the root, which is found by its
        // tag rather than by an id.
        sViewsWithIds = new SparseIntArray();

    }

    /**
     * All bits start set until the constructor's invalidateAll replaces them with the single bit
     * 0x1, so hasPendingBindings reads true until executeBindings runs.
     */
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public UpdateNikeNameActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 1 slot, and slot 0, the tagged root, becomes
        // updateNikeNameFrame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private UpdateNikeNameActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are registered, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        ((View) bindings[0]).setTag(null);
        // With the root's layout tag cleared on the line above, setRootTag tags the root with this
        // binding so it can be looked up from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit a layout without variables needs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags is all it takes to make hasPendingBindings
            // false again.
            mDirtyFlags = 0;
        }
    }
}
