/*
 * Declares typed fields for a photo crop screen: a crop overlay over a zoomable image, a preview
 * image, a loading bar, a tool card with a title, and body and footer frames with an action label.
 * All fields are final and set only in the protected constructor. The class has no inflate method,
 * so a concrete subclass must find these views and pass them in.
 */
package com.kwai.inch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.widget.KwaiZoomImageView;
import com.kwai.inch.widget.phtocrop.CropOverlayView;

public abstract class PhotoCropActivityBinding extends ViewDataBinding {
  @NonNull
  public final CropOverlayView cropOverlay;

  @NonNull
  public final KwaiZoomImageView cropImage;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final CardView toolCard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout bodyFrame;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final FrameLayout footerFrame;

  /**
   * Stores the arguments in the parameter order the subclass must follow.
   */
  protected PhotoCropActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CropOverlayView cropOverlay, KwaiZoomImageView cropImage, ImageView previewImage,
      ProgressBar loadingBar, CardView toolCard, TextView titleText, FrameLayout bodyFrame,
      TextView actionText, FrameLayout footerFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cropOverlay = cropOverlay;
    this.cropImage = cropImage;
    this.previewImage = previewImage;
    this.loadingBar = loadingBar;
    this.toolCard = toolCard;
    this.titleText = titleText;
    this.bodyFrame = bodyFrame;
    this.actionText = actionText;
    this.footerFrame = footerFrame;
  }
}
