/*
 * Fills ImportEditPicItemBinding from an inflated picture item. The static table maps ten ids to
 * slots 1 to 10, and mapBindings places the root FrameLayout in slot 0 of an 11-entry array. The
 * layout has no variables or observables. The dirty flags only track the first pass, which
 * invalidateAll starts from the constructor and executeBindings ends by clearing them.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public class ImportEditPicItemBindingImpl extends ImportEditPicItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 belongs to the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_con, 1);
        sViewsWithIds.put(R.id.zoom_slide_container, 2);
        sViewsWithIds.put(R.id.preview_src_view, 3);
        sViewsWithIds.put(R.id.preview_view, 4);
        sViewsWithIds.put(R.id.progress_con, 5);
        sViewsWithIds.put(R.id.progress_view, 6);
        sViewsWithIds.put(R.id.pic_frame, 7);
        sViewsWithIds.put(R.id.luminance_revert_btn, 8);
        sViewsWithIds.put(R.id.delete_btn, 9);
        sViewsWithIds.put(R.id.delete_icon, 10);
    }

    /**
     * All bits set until the first pass clears them.
     */
    private long mDirtyFlags = -1L;

    public ImportEditPicItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the ten mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ImportEditPicItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means nothing is observed. The casts follow the base constructor's
        // order, so delete_btn in slot 9 comes first and the root in slot 0 goes to rootLayout.
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (com.kwai.inch.widget.PreviewFrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (com.kwai.camerasdk.render.VideoTextureView) bindings[4]
                , (android.widget.FrameLayout) bindings[5]
                , (com.airbnb.lottie.LottieAnimationView) bindings[6]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[2]
        );
        // The root's tag has served its purpose in mapping and is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidate all to start rebinding
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bound values to write, so the pass only marks the flags clean.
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
            // Replaces the flags with the single invalidate bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing registered, no field change can request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as handled, though the layout declares no variables.
        return true;
    }
}
