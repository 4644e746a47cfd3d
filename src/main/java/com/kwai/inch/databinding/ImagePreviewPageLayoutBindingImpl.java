/*
 * Wraps the inflated image preview page so its child views can be reached as typed fields. The
 * static table gives each view id a slot in the array that mapBindings fills by walking the view
 * tree; slot 0 is the root FrameLayout. The private constructor casts those slots to the view
 * types the base class expects. The layout has no variables, so the dirty flags only record
 * whether a pass is pending. The constructor calls invalidateAll to set bit 0x1 and request a
 * rebind, and executeBindings just clears the flags again.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public class ImagePreviewPageLayoutBindingImpl extends ImagePreviewPageLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 go to child ids and slot 0 is left for the root. The array size of 6 passed
        // to mapBindings must therefore be one more than the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_full_background, 1);
        sViewsWithIds.put(R.id.recycler_pager, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.close_back, 4);
        sViewsWithIds.put(R.id.select_num_tv, 5);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until the
     * first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final FrameLayout rootLayout;

    public ImagePreviewPageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the slot count: five id-mapped views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ImagePreviewPageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means no observable objects are registered. The casts must follow the
        // base constructor's parameter order, not slot order: slot 4 (close_back) comes first,
        // then slots 1, 2, 5 and 3.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (com.kwai.inch.widget.InchViewPager) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.RelativeLayout) bindings[3]
        );
        // bindings[0] root view
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // mapBindings has already read the tag to place the root in slot 0, so it is cleared and
        // the view keeps no binding tag.
        this.rootLayout.setTag(null);
        // Links this binding to the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // invalidate all to start rebinding
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view reads any bound value, so the pass does nothing except mark the flags clean.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the -1 start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the single invalidate bit instead of OR-ing into them,
            // since this layout uses no other bits.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered, so no observed change can request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as handled, and nothing is stored.
        return true;
    }
}
