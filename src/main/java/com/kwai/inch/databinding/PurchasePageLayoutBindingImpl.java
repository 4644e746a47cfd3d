/*
 * Binds purchase_page_layout. The root (slot 0) is root_con, found by its tag; the other eleven
 * views have a slot by id. There are no variables, so the dirty flags only record whether a
 * rebind is pending.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

/**
 * Holds no model state; after construction it only answers the rebind cycle with nothing to bind.
 */
public class PurchasePageLayoutBindingImpl extends PurchasePageLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here are indexes into the mapBindings array, not field order; pay_page_con
        // is slot 1 but becomes field i.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pay_page_con, 1);
        sViewsWithIds.put(R.id.inch_ic, 2);
        sViewsWithIds.put(R.id.filter_con, 3);
        sViewsWithIds.put(R.id.filter_iv, 4);
        sViewsWithIds.put(R.id.filter_ic, 5);
        sViewsWithIds.put(R.id.filter_name, 6);
        sViewsWithIds.put(R.id.filter_price_tv, 7);
        sViewsWithIds.put(R.id.pay_type_con, 8);
        sViewsWithIds.put(R.id.progress_view, 9);
        sViewsWithIds.put(R.id.buy_btn, 10);
        sViewsWithIds.put(R.id.convert_btn, 11);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the mask to 0x1.
     */
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public PurchasePageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: root_con plus the eleven ids; the count is the largest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PurchasePageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the fields a to l, not slot order: a (buy_btn) takes slot 10, b
        // (convert_btn) takes slot 11, and l takes slot 0, the root.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears root_con's layout tag through field l, since l holds the root.
        this.l.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns false for every id, so a caller is told no variable was taken; this layout
        // declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; there are no views to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
