/*
 * Concrete capture screen binding that maps 28 view slots into the parent's fields and tracks a
 * two-bit dirty mask. setVariable accepts a view model variable, but executeBindings writes
 * nothing to the views, so a pass only clears the mask.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public class FrgCaptureLayoutBindingImpl extends FrgCaptureLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every child view has an id entry, numbered 1 to 27; slot 0 is the root ConstraintLayout,
        // which has none.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_layout, 1);
        sViewsWithIds.put(R.id.preview, 2);
        sViewsWithIds.put(R.id.focus_expose_fl, 3);
        sViewsWithIds.put(R.id.autoFocusView, 4);
        sViewsWithIds.put(R.id.exposure_seek_bar, 5);
        sViewsWithIds.put(R.id.cameraMaskView, 6);
        sViewsWithIds.put(R.id.blinkView, 7);
        sViewsWithIds.put(R.id.zoom_container, 8);
        sViewsWithIds.put(R.id.zoom_slider, 9);
        sViewsWithIds.put(R.id.beauty_btn, 10);
        sViewsWithIds.put(R.id.h_capture_tips_ll, 11);
        sViewsWithIds.put(R.id.h_capture_lottie_view, 12);
        sViewsWithIds.put(R.id.h_capture_tips_tv, 13);
        sViewsWithIds.put(R.id.fit_human_tips_tv, 14);
        sViewsWithIds.put(R.id.focus_btn, 15);
        sViewsWithIds.put(R.id.guideView, 16);
        sViewsWithIds.put(R.id.capture_state, 17);
        sViewsWithIds.put(R.id.capture_state_black, 18);
        sViewsWithIds.put(R.id.capture_state_white, 19);
        sViewsWithIds.put(R.id.btn_flash, 20);
        sViewsWithIds.put(R.id.btn_capture, 21);
        sViewsWithIds.put(R.id.captureCircleIndicator, 22);
        sViewsWithIds.put(R.id.btn_camera_front, 23);
        sViewsWithIds.put(R.id.pro_tag_lottie_view, 24);
        sViewsWithIds.put(R.id.filter_title_tv, 25);
        sViewsWithIds.put(R.id.next_page_btn, 26);
        sViewsWithIds.put(R.id.captureImage, 27);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FrgCaptureLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the slot count: the root plus the 27 ids above. Adding a view needs a new table
        // entry, a larger count and a new cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FrgCaptureLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed slot, slot 0, which onFieldChange checks. The casts follow the
        // parent's alphabetical parameter order, so the indexes jump; for example, beautyBtn is
        // slot 10 and blinkView is slot 7.
        super(bindingComponent, root, 1
            , (com.kwai.inch.camera.AutoFocusView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (com.kwai.inch.camera.CaptureBlinkView) bindings[7]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (com.kwai.inch.camera.CameraMaskView) bindings[6]
            , (com.kwai.inch.camera.CircleCaptureStateView) bindings[22]
            , (com.kwai.inch.camera.PrintImageView) bindings[27]
            , (com.kwai.inch.camera.CaptureStateView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (com.kwai.inch.widget.seekbar.VerticalSeekBar) bindings[5]
            , (com.kwai.inch.widget.FadeTextView) bindings[25]
            , (com.kwai.inch.widget.FadeTextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.kwai.inch.camera.FocusGestureLayout) bindings[3]
            , (com.kwai.inch.widget.SlideGuideView) bindings[16]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (com.kwai.inch.widget.FadeLinearLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[26]
            , (com.kwai.camerasdk.render.VideoTextureView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[24]
            , (android.widget.FrameLayout) bindings[8]
            , (com.kwai.inch.camera.HalfCircleRuleView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned and replaces the all-ones starting mask with only
        // 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-everything bit in this class, while 0x1 belongs to the
                // view model slot.
                mDirtyFlags = 0x2L;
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
        // 13 is the only id this layout accepts; it returns true after calling setViewModel, and
        // any other id returns false.
        if (13 == variableId) {
            setViewModel((com.kwai.inch.camera.CaptureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.kwai.inch.camera.CaptureViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change on slot 0 with fieldId 0 sets 0x1 and returns true; other slots and field ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.kwai.inch.camera.CaptureViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.kwai.inch.camera.CaptureViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view holds a binding expression, so the pass just resets the mask, and
        // hasPendingBindings returns false until the next invalidation or change.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
