/*
 * Fills ImportSelectPageLayoutBinding from the inflated select page. photo_page and edit_page are
 * mapped to slots 1 and 2, and the root is slot 0. The layout declares one variable, an
 * ImportViewModel, which setVariable accepts under id 6's neighbour id 7 and passes to
 * setViewModel. A whole-object change in observable slot 0 sets bit 0x1, and invalidateAll sets
 * 0x2. executeBindings writes no views and only clears the flags.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.photo.ImportViewModel;
import com.drarotro.inch.R;

public class ImportSelectPageLayoutBindingImpl extends ImportSelectPageLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must agree with the casts in the private constructor and the count of
        // 3 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_page, 1);
        sViewsWithIds.put(R.id.edit_page, 2);
    }

    /**
     * All bits set until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ImportSelectPageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImportSelectPageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 reserves observable slot 0, which onFieldChange reads as the view
        // model. The three FrameLayouts share a type, so swapping slots would compile but bind the
        // wrong containers.
        super(bindingComponent, root, 1, (android.widget.FrameLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[1]
        );
        // rootLayout is slot 0; its mapping tag is cleared once used.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidate all to start rebinding
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing in the layout reads the view model, so the pass only resets the flags.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate bit, keeping 0x1 for view model changes.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists; any other id returns false.
        switch (localFieldId) {
            case 0: {
                return onViewModelChanged((com.kwai.inch.photo.ImportViewModel) object, fieldId);
            }
        }
        return false;
    }
    private boolean onViewModelChanged(ImportViewModel object, int fieldId) {
        // Field id 0 is a whole-object change and marks the binding pending; any other property id
        // is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Cleared for any id other than 7, so callers can tell the variable was not taken.
        boolean variableSet = true;
        // The cast is unchecked, so passing an object that is not an ImportViewModel throws
        // ClassCastException.
        if (7 == variableId) {
            setViewModel((com.kwai.inch.photo.ImportViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // the layout reads nothing from this variable
    public void setViewModel(@Nullable com.kwai.inch.photo.ImportViewModel ViewModel) {
    }
}
