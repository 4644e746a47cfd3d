/*
 * Binds the config page layout. A static table gives each view id a slot, mapBindings fills a
 * 26-slot array starting from the root view, and the private constructor passes each slot to the
 * superclass cast to its view type. The layout has no variables or expressions, so the dirty flags
 * only record whether a rebind is pending. executeBindings just clears them. Every read and write
 * of mDirtyFlags happens under a lock on the binding.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public class ActivityConfigPageLayoutBindingImpl extends ActivityConfigPageLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the slot index in the array returned by mapBindings, running from 1 to 25.
        // Slot 0 is the root, so it has no entry. Some ids come from the com.kwai.yoda R class and
        // the rest from the app's R class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(com.kwai.yoda.R.id.title, 2);
        sViewsWithIds.put(com.kwai.yoda.R.id.close_btn, 3);
        sViewsWithIds.put(com.kwai.yoda.R.id.line1, 4);
        sViewsWithIds.put(R.id.feedback_con, 5);
        sViewsWithIds.put(R.id.log_switch, 6);
        sViewsWithIds.put(R.id.java_crash, 7);
        sViewsWithIds.put(R.id.native_crash, 8);
        sViewsWithIds.put(R.id.service_agreement_con, 9);
        sViewsWithIds.put(R.id.doraemonkit_switch, 10);
        sViewsWithIds.put(R.id.title_policy_con, 11);
        sViewsWithIds.put(R.id.login, 12);
        sViewsWithIds.put(R.id.con2, 13);
        sViewsWithIds.put(R.id.border, 14);
        sViewsWithIds.put(R.id.con3, 15);
        sViewsWithIds.put(R.id.login_out, 16);
        sViewsWithIds.put(R.id.con4, 17);
        sViewsWithIds.put(R.id.kanas_log, 18);
        sViewsWithIds.put(R.id.con5, 19);
        sViewsWithIds.put(R.id.leak_canary, 20);
        sViewsWithIds.put(R.id.con6, 21);
        sViewsWithIds.put(R.id.file_log, 22);
        sViewsWithIds.put(R.id.con7, 23);
        sViewsWithIds.put(R.id.passport, 24);
        sViewsWithIds.put(R.id.version_txt, 25);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to bit 0.
     */
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    public ActivityConfigPageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the slot count: the root at index 0 plus the 25 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityConfigPageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view found at the slot its id was given above. For example,
        // close_btn is slot 3 and is passed as an ImageView, and version_txt is slot 25 and is
        // passed as a TextView. A mismatched index would throw ClassCastException or wire a field
        // to the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.Switch) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.Switch) bindings[22]
            , (android.widget.Button) bindings[7]
            , (android.widget.Switch) bindings[18]
            , (android.widget.Switch) bindings[20]
            , (android.view.View) bindings[4]
            , (android.widget.Switch) bindings[6]
            , (android.widget.Switch) bindings[12]
            , (android.widget.Switch) bindings[16]
            , (android.widget.Button) bindings[8]
            , (android.widget.Switch) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[25]
            );
        // Clears the tag on rootLayout now that mapBindings has finished looking views up, then
        // registers the root view with this binding.
        rootLayout.setTag(null);
        setRootTag(root);
        // Called last so that every view field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used, because there are no variables to assign further
                // bits to.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings sets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the pending flags, which makes
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }
}
