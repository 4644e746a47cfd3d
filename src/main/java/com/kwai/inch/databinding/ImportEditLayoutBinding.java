/*
 * Declares the typed view handles for the import edit screen: title bar, filter controls, vertical
 * seek bar, pager, progress views and the capture image. Every field is final and assigned once in
 * the constructor. ImportEditLayoutBindingImpl supplies the views by casting the slots that
 * mapBindings found.
 */
package com.kwai.inch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.inch.camera.PrintImageView;
import com.kwai.inch.widget.BNTextView;
import com.kwai.inch.widget.VerticalSeekBar;
import com.kwai.inch.widget.viewPager.widget.SoarViewPager;

public abstract class ImportEditLayoutBinding extends ViewDataBinding {

    /**
     * Holds the TextView with id adjust_txt; the Impl takes it from slot 13.
     */
    @NonNull
    public final TextView adjustText;
    @NonNull
    public final FrameLayout bottomContainer;
    @NonNull
    public final FrameLayout bottomProgressBar;
    @NonNull
    public final ConstraintLayout bottomProgressContainer;
    /**
     * A PrintImageView with id captureImage, taken from the highest slot (28).
     */
    @NonNull
    public final PrintImageView captureImage;
    @NonNull
    public final FrameLayout editBtn;
    @NonNull
    public final FrameLayout filterEffectBtn;
    @NonNull
    public final ConstraintLayout filterEffectCon;
    @NonNull
    public final BNTextView filterEffectNum;
    @NonNull
    public final BNTextView filterEffectNum2;
    @NonNull
    public final BNTextView filterIndex;
    @NonNull
    public final FrameLayout filterList;
    @NonNull
    public final TextView filterName;
    @NonNull
    public final BNTextView filterSum;
    @NonNull
    public final ImageView leftBtn;
    /**
     * Holds the VerticalSeekBar with id mainVerticalSeekBar, from slot 15.
     */
    @NonNull
    public final VerticalSeekBar mainVerticalSeekBar;
    @NonNull
    public final RelativeLayout nextPageBtn;
    @NonNull
    public final FrameLayout photoContrast;
    @NonNull
    public final FrameLayout photoPickerTitleBar;
    @NonNull
    public final FrameLayout previewBottomContainer;
    /**
     * Holds the TextView with id print; the field name does not match the id.
     */
    @NonNull
    public final TextView printText;
    @NonNull
    public final FrameLayout printImagePo;
    @NonNull
    public final ProgressBar printLoading;
    @NonNull
    public final LottieAnimationView proView;
    /**
     * Declared as a plain View, so callers get no subclass-specific methods on it.
     */
    @NonNull
    public final View progressPosition;
    @NonNull
    public final ConstraintLayout rightEditCon;
    /**
     * The layout's root ConstraintLayout, taken from slot 0; the Impl clears its tag after
     * mapping.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout topContainer;
    /**
     * The SoarViewPager with id viewPager, from slot 8.
     */
    @NonNull
    public final SoarViewPager viewPager;

    /**
     * fieldCount is passed to ViewDataBinding to size its observer registrations; the Impl passes
     * 1. The view parameters are in alphabetical order of field name, not layout order. Many share
     * a type, such as the eleven FrameLayouts, so a mismatched cast in the Impl would still
     * compile but put the wrong view in a field.
     */
    protected ImportEditLayoutBinding(Object component, View view, int fieldCount, TextView adjustText, FrameLayout bottomContainer, FrameLayout bottomProgressBar, ConstraintLayout bottomProgressContainer, PrintImageView captureImage, FrameLayout editBtn, FrameLayout filterEffectBtn, ConstraintLayout filterEffectCon, BNTextView filterEffectNum, BNTextView filterEffectNum2, BNTextView filterIndex, FrameLayout filterList, TextView filterName, BNTextView filterSum, ImageView leftBtn, VerticalSeekBar mainVerticalSeekBar, RelativeLayout nextPageBtn, FrameLayout photoContrast, FrameLayout photoPickerTitleBar, FrameLayout previewBottomContainer, TextView printText, FrameLayout printImagePo, ProgressBar printLoading, LottieAnimationView proView, View progressPosition, ConstraintLayout rightEditCon, ConstraintLayout rootLayout, FrameLayout topContainer, SoarViewPager viewPager) {
        super(component, view, fieldCount);
        this.adjustText = adjustText;
        this.bottomContainer = bottomContainer;
        this.bottomProgressBar = bottomProgressBar;
        this.bottomProgressContainer = bottomProgressContainer;
        this.captureImage = captureImage;
        this.editBtn = editBtn;
        this.filterEffectBtn = filterEffectBtn;
        this.filterEffectCon = filterEffectCon;
        this.filterEffectNum = filterEffectNum;
        this.filterEffectNum2 = filterEffectNum2;
        this.filterIndex = filterIndex;
        this.filterList = filterList;
        this.filterName = filterName;
        this.filterSum = filterSum;
        this.leftBtn = leftBtn;
        this.mainVerticalSeekBar = mainVerticalSeekBar;
        this.nextPageBtn = nextPageBtn;
        this.photoContrast = photoContrast;
        this.photoPickerTitleBar = photoPickerTitleBar;
        this.previewBottomContainer = previewBottomContainer;
        this.printText = printText;
        this.printImagePo = printImagePo;
        this.printLoading = printLoading;
        this.proView = proView;
        this.progressPosition = progressPosition;
        this.rightEditCon = rightEditCon;
        this.rootLayout = rootLayout;
        this.topContainer = topContainer;
        this.viewPager = viewPager;
    }
}
