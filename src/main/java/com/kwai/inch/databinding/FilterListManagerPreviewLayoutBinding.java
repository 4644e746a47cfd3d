/*
 * The filter preview overlay of the my-filters manager (filter_list_manager_preview_layout): the filter's intro picture and icon, with a loading animation.
 */
package com.kwai.inch.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

/**
 * Subclasses supply all five views at construction; the fields are final, so they cannot be
 * swapped later.
 */
public abstract class FilterListManagerPreviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ImageView imagePreview;

  /**
   * Typed as a Lottie animation view, not a platform progress widget.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Typed as plain View, so container-specific methods need a cast.
   */
  @NonNull
  public final View previewContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the views are stored
   * exactly as passed.
   */
  protected FilterListManagerPreviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView filterIcon, ImageView imagePreview, LottieAnimationView lottieView, View previewContainer, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterIcon = filterIcon;
    this.imagePreview = imagePreview;
    this.lottieView = lottieView;
    this.previewContainer = previewContainer;
    this.rootLayout = rootLayout;
  }

  /**
   * Inflates filter_list_manager_preview_layout using DataBindingUtil's default component; when
   * attachToRoot is false, root only supplies layout params, as with LayoutInflater.
   */
  @NonNull
  public static FilterListManagerPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FilterListManagerPreviewLayoutBinding>inflateInternal(inflater, R.layout.filter_list_manager_preview_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
