/*
 * Declares the typed view handles for one picture item in the import editor: preview container,
 * source image, video texture view, progress overlay, frame image, luminance revert button and
 * delete controls. ImportEditPicItemBindingImpl supplies them from its mapped slots.
 */
package com.kwai.inch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.camerasdk.render.VideoTextureView;
import com.kwai.inch.widget.PreviewFrameLayout;

public abstract class ImportEditPicItemBinding extends ViewDataBinding {

    @NonNull
    public final CardView deleteBtn;
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final TextView luminanceRevertBtn;
    @NonNull
    public final ImageView picFrame;
    @NonNull
    public final PreviewFrameLayout previewCon;
    @NonNull
    public final ImageView previewSrcView;
    /**
     * A VideoTextureView from the camera SDK, taken from slot 4.
     */
    @NonNull
    public final VideoTextureView previewView;
    @NonNull
    public final FrameLayout progressCon;
    @NonNull
    public final LottieAnimationView progressView;
    /**
     * The item's root FrameLayout, taken from slot 0.
     */
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout zoomSlideContainer;

    /**
     * View parameters are in alphabetical order of field name. The Impl must cast its slots in
     * exactly this order, since several share a type.
     */
    protected ImportEditPicItemBinding(Object component, View view, int fieldCount, CardView deleteBtn, ImageView deleteIcon, TextView luminanceRevertBtn, ImageView picFrame, PreviewFrameLayout previewCon, ImageView previewSrcView, VideoTextureView previewView, FrameLayout progressCon, LottieAnimationView progressView, FrameLayout rootLayout, FrameLayout zoomSlideContainer) {
        super(component, view, fieldCount);
        this.deleteBtn = deleteBtn;
        this.deleteIcon = deleteIcon;
        this.luminanceRevertBtn = luminanceRevertBtn;
        this.picFrame = picFrame;
        this.previewCon = previewCon;
        this.previewSrcView = previewSrcView;
        this.previewView = previewView;
        this.progressCon = progressCon;
        this.progressView = progressView;
        this.rootLayout = rootLayout;
        this.zoomSlideContainer = zoomSlideContainer;
    }
}
