/*
 * Fills ImportEditLayoutBinding from the inflated import edit layout and keeps the layout's
 * data-binding state. The static table maps 28 child ids to slots 1 to 28, and mapBindings fills a
 * 29-entry array with the root in slot 0. The constructor casts the slots into the base fields and
 * starts a rebind. The layout declares one variable, a photo view model. setVariable routes id 6
 * to its setter, and onFieldChange maps observable slot 0 to onPhotoModelChanged. Bit 0x1 marks a
 * model change and 0x2 marks a full invalidate. executeBindings writes nothing to any view and
 * only clears both bits.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.photo.ImportEditPhotoViewModel;
import com.drarotro.inch.R;

public class ImportEditLayoutBindingImpl extends ImportEditLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are fixed by this table. The constructor's casts and the 29 passed to
        // mapBindings both depend on it, so adding a view means updating all three.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_container, 1);
        sViewsWithIds.put(R.id.photo_picker_title_bar, 2);
        sViewsWithIds.put(R.id.left_btn, 3);
        sViewsWithIds.put(R.id.filter_name, 4);
        sViewsWithIds.put(R.id.print, 5);
        sViewsWithIds.put(R.id.print_loading, 6);
        sViewsWithIds.put(R.id.pro_view, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
        sViewsWithIds.put(R.id.right_edit_con, 9);
        sViewsWithIds.put(R.id.filter_effect_btn, 10);
        sViewsWithIds.put(R.id.filter_effect_num, 11);
        sViewsWithIds.put(R.id.filter_effect_con, 12);
        sViewsWithIds.put(R.id.adjust_txt, 13);
        sViewsWithIds.put(R.id.filter_effect_num2, 14);
        sViewsWithIds.put(R.id.mainVerticalSeekBar, 15);
        sViewsWithIds.put(R.id.edit_btn, 16);
        sViewsWithIds.put(R.id.photoContrast, 17);
        sViewsWithIds.put(R.id.bottom_container, 18);
        sViewsWithIds.put(R.id.preview_bottom_container, 19);
        sViewsWithIds.put(R.id.bottom_progress_container, 20);
        sViewsWithIds.put(R.id.bottom_progress_bar, 21);
        sViewsWithIds.put(R.id.progress_position, 22);
        sViewsWithIds.put(R.id.filter_index, 23);
        sViewsWithIds.put(R.id.filter_sum, 24);
        sViewsWithIds.put(R.id.filter_list, 25);
        sViewsWithIds.put(R.id.next_page_btn, 26);
        sViewsWithIds.put(R.id.print_image_po, 27);
        sViewsWithIds.put(R.id.captureImage, 28);
    }

    /**
     * All bits set until the first executeBindings, so hasPendingBindings is true straight after
     * construction.
     */
    private long mDirtyFlags = -1L;

    public ImportEditLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 29 is the 28 id-mapped slots plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private ImportEditLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 reserves one observable registration, which onFieldChange reads as
        // local id 0. The casts follow the base constructor's alphabetical parameter order. For
        // example, bindings[13] (adjust_txt) comes first, and slot 0 lands in rootLayout, second
        // to last.
        super(bindingComponent, root, 1, (android.widget.TextView) bindings[13]
                , (android.widget.FrameLayout) bindings[18]
                , (android.widget.FrameLayout) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (com.kwai.inch.camera.PrintImageView) bindings[28]
                , (android.widget.FrameLayout) bindings[16]
                , (android.widget.FrameLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (com.kwai.inch.widget.BNTextView) bindings[11]
                , (com.kwai.inch.widget.BNTextView) bindings[14]
                , (com.kwai.inch.widget.BNTextView) bindings[23]
                , (android.widget.FrameLayout) bindings[25]
                , (android.widget.TextView) bindings[4]
                , (com.kwai.inch.widget.BNTextView) bindings[24]
                , (android.widget.ImageView) bindings[3]
                , (com.kwai.inch.widget.VerticalSeekBar) bindings[15]
                , (android.widget.RelativeLayout) bindings[26]
                , (android.widget.FrameLayout) bindings[17]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[19]
                , (android.widget.TextView) bindings[5]
                , (android.widget.FrameLayout) bindings[27]
                , (android.widget.ProgressBar) bindings[6]
                , (com.airbnb.lottie.LottieAnimationView) bindings[7]
                , (android.view.View) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[1]
                , (com.kwai.inch.widget.viewPager.widget.SoarViewPager) bindings[8]
        );
        // rootLayout is slot 0 and is the root view itself; its tag is cleared once mapping has
        // used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidate all to start rebinding
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on the model, so the pass only resets the flags.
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
            // Sets only 0x2, the invalidate bit; 0x1 is reserved for the photo model.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observable slot, so any other id returns false.
        switch (localFieldId) {
            case 0: {
                return onPhotoModelChanged((com.kwai.inch.photo.ImportEditPhotoViewModel) object, fieldId);
            }
        }
        return false;
    }
    private boolean onPhotoModelChanged(ImportEditPhotoViewModel object, int fieldId) {
        // Field id 0 is the id data binding uses for a change to the whole object. Only that case
        // marks the binding dirty; any other property change returns false.
        if (fieldId == 0) {
            synchronized (this) {
                // Setting 0x1 makes hasPendingBindings true until the next executeBindings.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Starts as handled and is cleared only when the id is not recognised, which lets callers
        // detect a variable this layout lacks.
        boolean variableSet = true;
        // Only id 6 is accepted, and it is passed to setPhotoViewModel with an unchecked cast. An
        // object of another type throws ClassCastException.
        if (6 == variableId) {
            setPhotoViewModel((com.kwai.inch.photo.ImportEditPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // the layout reads nothing from this variable
    public void setPhotoViewModel(@Nullable com.kwai.inch.photo.ImportEditPhotoViewModel PhotoViewModel) {
    }
}
