/*
 * Binds buy_member_page_layout. A static id table gives five views a slot, mapBindings fills a
 * 6-slot array from the root, the constructor passes slots 1 to 5 to the superclass, and it keeps
 * slot 0 as the root ConstraintLayout. There are no variables, so the dirty flags only record
 * whether a rebind is pending.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public class BuyMemberPageLayoutBindingImpl extends BuyMemberPageLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 5. Slot 0 is the root ConstraintLayout, read in the constructor.
        sViewsWithIds.put(R.id.inch_ic, 1);
        sViewsWithIds.put(R.id.member_introduction, 2);
        sViewsWithIds.put(R.id.pay_type_con, 3);
        sViewsWithIds.put(R.id.progress_view, 4);
        sViewsWithIds.put(R.id.buy_btn, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Starts with all bits set, so the binding counts as pending until invalidateAll narrows it to
     * bit 0.
     */
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    public BuyMemberPageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root slot plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BuyMemberPageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order. For example,
        // buy_btn is slot 5 but is passed first as buyBtn. A cast that does not match the view at
        // its slot throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.kwai.inch.widget.BNTextView) bindings[1]
            , (com.kwai.inch.widget.AutoPollRecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            );
        // Slot 0 is the root view, which has no entry in sViewsWithIds.
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the requested rebind sees a complete binding.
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
            // No expressions exist, so a rebind only clears the pending flags and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
