/*
 * Concrete binding for the user permission layout. mapBindings walks the inflated tree once and
 * fills an array with one slot per registered id plus the root. The constructor then passes those
 * slots to the base class in the order its parameters expect. The layout declares no variables or
 * observable fields, so a rebind does nothing but clear the dirty flag. invalidateAll sets that
 * flag and requests a rebind, and executeBindings later zeroes it.
 */
package com.kwai.inch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotro.inch.R;

public class UserPermissionLayoutBindingImpl extends UserPermissionLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is taken by the root
        // LinearLayout, which is why mapBindings is asked for 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.photo_permission_request, 1);
        sViewsWithIds.put(R.id.photo_status_txt, 2);
        sViewsWithIds.put(R.id.photo_list_arrow, 3);
        sViewsWithIds.put(R.id.camera_permission_request, 4);
        sViewsWithIds.put(R.id.camera_status_txt, 5);
        sViewsWithIds.put(R.id.camera_list_arrow, 6);
        sViewsWithIds.put(R.id.position_permission_request, 7);
        sViewsWithIds.put(R.id.position_status_txt, 8);
        sViewsWithIds.put(R.id.position_list_arrow, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UserPermissionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private UserPermissionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the slot order. For example,
        // cameraListArrow comes first and is read from slot 6, because camera_list_arrow was
        // registered as 6. The count 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on the root by inflation. setRootTag then stores this binding on
        // root so it can be looked up later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing can change independently. A value of 1 means a
                // full rebind is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means work is pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored, yet the method reports true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, zeroing the flags is the whole effect. After this,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
