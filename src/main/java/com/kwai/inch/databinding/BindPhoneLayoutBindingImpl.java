/*
 * Binds bind_phone_layout. A static id table gives each of ten views a slot, mapBindings fills an
 * 11-slot array from the root, the private constructor passes the views to the superclass, and
 * slot 0 is kept as the outer LinearLayout. There are no variables, so the dirty flags only record
 * whether a rebind is pending.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public class BindPhoneLayoutBindingImpl extends BindPhoneLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 10. Slot 0 is the root, read separately in the constructor.
        sViewsWithIds.put(R.id.root_parent, 1);
        sViewsWithIds.put(R.id.country_con, 2);
        sViewsWithIds.put(R.id.country_txt, 3);
        sViewsWithIds.put(R.id.arrow_iv, 4);
        sViewsWithIds.put(R.id.phone_num_et, 5);
        sViewsWithIds.put(R.id.clear_btn, 6);
        sViewsWithIds.put(R.id.verification_code_et, 7);
        sViewsWithIds.put(R.id.verification_btn, 8);
        sViewsWithIds.put(R.id.bind_phone_btn, 9);
        sViewsWithIds.put(R.id.bind_phone_name, 10);
    }
    /**
     * The outer LinearLayout at slot 0. It is separate from rootParent, which is slot 1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with all bits set, so the binding counts as pending until invalidateAll narrows it to
     * bit 0.
     */
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    public BindPhoneLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers the root plus the ten ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BindPhoneLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order. For example, phone_num_et is slot 5
        // and becomes phoneNumEt as a BNEditText, and verification_code_et is slot 7 and comes
        // last. A cast that does not match the view at its slot throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.kwai.inch.widget.BNTextView) bindings[3]
            , (com.kwai.inch.widget.BNEditText) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (com.kwai.inch.widget.BNEditText) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has run, then registers the root view with this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed after every field is assigned, so the requested rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, because the layout declares no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings sets the flags to zero.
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
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so a rebind only clears the pending flags.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
